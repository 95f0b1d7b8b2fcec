/*
 * Pages workspace items across a ViewPager and forwards drag-and-drop events to a listener. The
 * pages list backs the inner adapter: ensurePageCount appends pages and trimToPageCount removes
 * trailing ones, and both then notify the adapter so the pager refreshes. addItemView puts an item
 * view on the page named by the item's screen id, creating pages as needed and moving the view off
 * any earlier parent. Drop acceptance, preview mode and touch paging are independent switches. The
 * preview flag is stored, so pages created later start with the same setting.
 */
package com.torvavel.weather.chinltead.view.workspace;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import launcher.drag.DragObject;
import launcher.drag.DropTarget;

import workspace.WorkspaceItem;

public class DailyWeatherLauncherAppWorkspace extends ViewPager implements DropTarget {
    public interface DropListener {
        void onDragEnter(@NonNull DragObject dragObject);

        void onDrop(@NonNull DragObject dragObject);

        void onDragOver(@NonNull DragObject dragObject);

        void onDragExit(@NonNull DragObject dragObject);
    }

    /**
     * Page views are the pager's item keys, so isViewFromObject is identity and instantiateItem
     * adds the stored page instead of building one.
     */
    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int index = pages.indexOf(object);
            // Pages removed by trimToPageCount are no longer listed, so they report POSITION_NONE
            // and the pager destroys them; other pages keep their index.
            return index == -1 ? POSITION_NONE : index;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            WorkspacePage page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private final List<WorkspacePage> pages = new ArrayList<>();
    private final PageAdapter pageAdapter = new PageAdapter();
    @Nullable
    private DropListener dropListener;
    private boolean dropEnabled = true;
    private boolean previewMode = false;
    private boolean scrollEnabled = true;

    public DailyWeatherLauncherAppWorkspace(@NonNull Context context) {
        this(context, null);
    }

    public DailyWeatherLauncherAppWorkspace(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAdapter(pageAdapter);
        // Keeps up to two pages on each side of the current one attached.
        setOffscreenPageLimit(2);
        // The workspace always starts with one empty page.
        ensurePageCount(1);
    }

    @Override
    public boolean acceptsDrop() {
        return dropEnabled && getVisibility() == VISIBLE;
    }

    @Override
    public void onDragEnter(@NonNull DragObject dragObject) {
        // With no listener set, each drag callback does nothing.
        if (dropListener != null) {
            dropListener.onDragEnter(dragObject);
        }
    }

    @Override
    public void onDragOver(@NonNull DragObject dragObject) {
        if (dropListener != null) {
            dropListener.onDragOver(dragObject);
        }
    }

    @Override
    public void onDragExit(@NonNull DragObject dragObject) {
        if (dropListener != null) {
            dropListener.onDragExit(dragObject);
        }
    }

    @Override
    public void onDrop(@NonNull DragObject dragObject) {
        if (dropListener != null) {
            dropListener.onDrop(dragObject);
        }
    }

    @Override
    public void getHitRectRelativeToDragLayer(@NonNull Rect outRect) {
        getHitRect(outRect);
    }

    public void ensurePageCount(int requiredPageCount) {
        // Only grows; a count at or below the current size adds no page but still notifies the
        // adapter.
        while (pages.size() < requiredPageCount) {
            WorkspacePage page = new WorkspacePage(getContext());
            page.setPreviewModeEnabled(previewMode);
            pages.add(page);
        }
        pageAdapter.notifyDataSetChanged();
    }

    public WorkspacePage getPage(int index) {
        // Out-of-range indexes yield null rather than an exception.
        if (index < 0 || index >= pages.size()) {
            return null;
        }
        return pages.get(index);
    }

    public List<WorkspacePage> getPages() {
        // The live backing list is returned, so changes made through it skip the adapter
        // notification.
        return pages;
    }

    public void addItemView(@NonNull View view, @NonNull WorkspaceItem itemData) {
        // Negative screen ids fall back to page 0; screen id 3 with one page first creates pages 1
        // to 3.
        int pageIndex = Math.max(0, itemData.getScreenId());
        ensurePageCount(pageIndex + 1);
        WorkspacePage page = pages.get(pageIndex);
        WorkspacePage.PageLayoutParams layoutParams = new WorkspacePage.PageLayoutParams(
                itemData.getCellX(),
                itemData.getCellY(),
                itemData.getSpanX(),
                itemData.getSpanY()
        );
        attachToPage(view, page, layoutParams);
    }

    public void clearItems() {
        // Removes item views but keeps every page, so the page count is unchanged.
        for (WorkspacePage page : pages) {
            page.removeAllViews();
        }
    }

    public void trimToPageCount(int keepPageCount) {
        // At least one page always remains: 0 or a negative count acts as 1, and keeping 2 of 5
        // pages removes the last three.
        int targetCount = Math.max(1, keepPageCount);
        if (targetCount >= pages.size()) {
            return;
        }

        while (pages.size() > targetCount) {
            WorkspacePage removed = pages.remove(pages.size() - 1);
            // Detaches the page from the pager if it is still instantiated, before the adapter is
            // notified.
            ViewParent parent = removed.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(removed);
            }
        }
        pageAdapter.notifyDataSetChanged();
    }

    public void setDropEnabled(boolean enabled) {
        dropEnabled = enabled;
    }

    public void setPreviewModeEnabled(boolean enabled) {
        previewMode = enabled;
        for (WorkspacePage page : pages) {
            if (page != null) {
                page.setPreviewModeEnabled(enabled);
                page.invalidate();
            }
        }
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods means the pager neither intercepts nor consumes,
        // so children still get touches but swiping between pages stops.
        if (!scrollEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setDropListener(@Nullable DropListener listener) {
        dropListener = listener;
    }

    private void attachToPage(@NonNull View view, @NonNull WorkspacePage page, @NonNull WorkspacePage.PageLayoutParams layoutParams) {
        ViewParent parent = view.getParent();
        // A view attached elsewhere is detached first, because addView throws for a view that
        // already has a parent.
        if (parent != null && parent != page) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        // A view already on this page only gets its new cell position and span.
        if (view.getParent() != page) {
            page.addView(view, layoutParams);
        } else {
            view.setLayoutParams(layoutParams);
        }
    }
}
