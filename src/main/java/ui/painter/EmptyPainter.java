package ui.painter;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.painter.Painter;

import org.jetbrains.annotations.NotNull;

/**
 * Painter that draws nothing, shared through one instance.
 */
public final class EmptyPainter extends Painter {
    @NotNull
    public static final EmptyPainter INSTANCE = new EmptyPainter();

    private EmptyPainter() {
        super();
    }

    @Override
    protected void onDraw(@NotNull DrawScope drawScope) {
        // Draws nothing.
    }

    /**
     * An unspecified intrinsic size means it imposes no size of its own on layout.
     */
    @Override
    public long getIntrinsicSize_NH_jbRc() {
        return Size.Companion.getUnspecified_NH_jbRc();
    }
}
