/*
 * Data-binding lookup for this module's five bound layouts. layoutIds turns an R.layout id into a
 * local constant from 1 to 5. getDataBinder then checks that the root view's tag matches that
 * layout's expected string before it builds the matching binding class. A layout not in the table
 * returns null, while a known layout with a missing or different tag throws. getLayoutId does the
 * reverse lookup from tag to resource id, and collectDependencies returns the library mappers that
 * handle layouts outside this module.
 */
package com.zennenix.livevideocall;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.zennenix.livevideocall.databinding.ActivityCallingBindingImpl;
import com.zennenix.livevideocall.databinding.ActivityMainBindingImpl;
import com.zennenix.livevideocall.databinding.FragmentCallBindingImpl;
import com.zennenix.livevideocall.databinding.GenderActivityBindingImpl;
import com.zennenix.livevideocall.databinding.TimeOverBindingImpl;
import com.livevideocall.zennenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_ACTIVITYCALLING = 1;

    private static final int LAYOUT_ACTIVITYMAIN = 2;

    private static final int LAYOUT_FRAGMENTCALL = 3;

    private static final int LAYOUT_GENDERACTIVITY = 4;

    private static final int LAYOUT_TIMEOVER = 5;

    /**
     * SparseIntArray.get yields 0 for an absent key, which is why the constants start at 1 and
     * callers test for values above 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(5);

    static {
        layoutIds.put(R.layout.activity_calling, LAYOUT_ACTIVITYCALLING);
        layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(R.layout.fragment_call, LAYOUT_FRAGMENTCALL);
        layoutIds.put(R.layout.gender_activity, LAYOUT_GENDERACTIVITY);
        layoutIds.put(R.layout.time_over, LAYOUT_TIMEOVER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // An unknown layout id reads as 0 and skips straight to return null, so no tag check
        // happens and no exception is thrown for it.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag is treated as an error rather than as a miss.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCALLING: {
                    // The tag must match exactly; any other string for this layout falls through
                    // to the IllegalArgumentException below.
                    if ("layout/activity_calling_0".equals(tag)) {
                        return new ActivityCallingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_calling is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCALL: {
                    if ("layout/fragment_call_0".equals(tag)) {
                        return new FragmentCallBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_call is invalid. Received: " + tag);
                }
                case  LAYOUT_GENDERACTIVITY: {
                    if ("layout/gender_activity_0".equals(tag)) {
                        return new GenderActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gender_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_TIMEOVER: {
                    if ("layout/time_over_0".equals(tag)) {
                        return new TimeOverBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for time_over is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No case is listed, so a known layout id that passes the tag check still ends at
            // return null; none of the five layouts is bound through this multi-view path.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag maps to 0, the same "no match" value that layoutIds uses.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 ("_all") is registered; any other id returns SparseArray's default of null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The two entries are the base data-binding adapters mapper and the WebRTC library's
        // mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new org.webrtc.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/activity_calling_0", R.layout.activity_calling);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/fragment_call_0", R.layout.fragment_call);
            sKeys.put("layout/gender_activity_0", R.layout.gender_activity);
            sKeys.put("layout/time_over_0", R.layout.time_over);
        }
    }
}
