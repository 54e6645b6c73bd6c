/*
 * Inflates each bound layout through DataBindingUtil and the app's DataBinderMapperImpl, then
 * checks how that mapper handles root tags. The first test pairs layouts with binding class names
 * by index, so the two arrays must keep the same order and length. The second builds a bare View
 * with a root tag set by hand, to show which layout ids the mapper refuses, ignores or resolves.
 */
package com.zennenix.livevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.livevideocall.zennenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void everyBoundLayoutFindsAllItsViews() throws Exception {
        // names[i] pairs with layouts[i]; each generated class is named after its entry plus
        // "BindingImpl".
        String[] names = {"ActivityCalling", "ActivityMain", "FragmentCall", "GenderActivity", "TimeOver"};
        int[] layouts = {R.layout.activity_calling, R.layout.activity_main, R.layout.fragment_call,
                R.layout.gender_activity, R.layout.time_over};
        for (int i = 0; i < layouts.length; i++) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                    layouts[i], null, false);
            assertEquals(names[i] + "BindingImpl", binding.getClass().getSimpleName());
            // The public view fields are declared on the generated superclass, so they are read
            // there, and each must hold an inflated view.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers())) {
                    assertNotNull(names[i] + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    @Test
    public void mapperRejectsAWrongTagAndIgnoresOtherLayouts() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(RuntimeEnvironment.getApplication());
        // The tag names activity_main. Asking for time_over with it must throw, test_activity has
        // no binding and gives null, and the time_over tag resolves to its id.
        view.setTag("layout/activity_main_0");
        try {
            mapper.getDataBinder(null, view, R.layout.time_over);
            fail("a time_over binding was made from an activity_main root");
        } catch (IllegalArgumentException expected) {
        }
        assertNull(mapper.getDataBinder(null, view, R.layout.test_activity));
        assertEquals(R.layout.time_over, mapper.getLayoutId("layout/time_over_0"));
    }
}
