/*
 * Inflates each layout resource that has a source XML in the app's layout directory through
 * DataBindingUtil, inside a context themed with AppTheme. Each binding produced is then checked:
 * every non-static View or nested binding field, gathered by walking up the class chain to
 * ViewDataBinding, must be non-null. The test fails if the number of layouts that yield a binding
 * is not 65, or it lists each layout and field left null.
 */
package com.garmerel.cubit;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every data-bound layout inflates through the mapper into its binding, with every view found. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMapperLayoutBindsAllItsViews() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> missing = new ArrayList<>();
        int bound = 0;
        // Skips R.layout entries with no matching XML file under src/main/res/layout; the path is
        // relative to the working directory the test runs in.
        for (Field layout : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout", layout.getName() + ".xml").exists()) continue;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), new FrameLayout(context), false);
            // Layouts the binding mapper does not know give null; they are skipped and not
            // counted.
            if (binding == null) continue;
            bound++;
            // Stops at ViewDataBinding, so fields declared in a generated parent class and in its
            // subclass are both checked.
            for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    boolean view = View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType());
                    if (view && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        if (field.get(binding) == null) missing.add(layout.getName() + ": " + field.getName());
                    }
                }
            }
        }
        // Pins the exact count, so a layout that starts or stops binding makes this fail.
        assertEquals(65, bound);
        assertEquals(new ArrayList<String>(), missing);
    }
}
