// Stand-in for AndroidX View Binding's ViewBinding: the common type of the generated binding classes.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    /** The outermost view of the bound layout. */
    View getRoot();
}
