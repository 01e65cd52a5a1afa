/*
 * Checks that CustomFragmentAdapter hands a ViewPager its fragments in list order: three named
 * pages are set on a pager in a bare FragmentActivity, and each page is found resumed, attached to
 * the pager and showing its own name once the pager reaches it.
 */
package com.dorrito.common.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomFragmentAdapterTest {

    /** A page showing its own name. */
    public static class Page extends Fragment {
        /**
         * The name rides in the arguments, which the fragment manager keeps if it re-creates the
         * page.
         */
        static Page named(String name) {
            Page page = new Page();
            Bundle args = new Bundle();
            args.putString("name", name);
            page.setArguments(args);
            return page;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText(getArguments().getString("name"));
            return text;
        }
    }

    /**
     * Fails unless the page is resumed and its view sits directly in the pager; returns the text
     * shown.
     */
    private static String shown(ViewPager pager, Fragment page) {
        assertTrue(page.isResumed());
        assertSame(pager, page.getView().getParent());
        return ((TextView) page.getView()).getText().toString();
    }

    @Test
    public void aViewPagerShowsEachFragmentOfTheListInItsOrder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // A generated id gives the pager a container id the fragment manager can add pages into.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        List<Fragment> pages = Arrays.asList(Page.named("全部"), Page.named("待使用"), Page.named("已完成"));
        CustomFragmentAdapter adapter = new CustomFragmentAdapter(activity.getSupportFragmentManager(), pages);
        pager.setAdapter(adapter);
        // Lets the queued fragment transactions run so the pages are created.
        shadowOf(getMainLooper()).idle();

        assertEquals(3, adapter.getCount());
        assertEquals("全部", shown(pager, pages.get(0)));
        assertEquals("待使用", shown(pager, pages.get(1)));
        // Only the current page and one neighbour are built at first, ViewPager's default
        // offscreen limit of one, so the third has no view yet.
        assertNull(pages.get(2).getView());

        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertEquals("已完成", shown(pager, pages.get(2)));
    }
}
