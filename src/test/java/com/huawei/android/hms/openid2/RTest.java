/*
 * Checks that ids from this package's R class and from the openid package's R$string resolve in
 * the app's resources: a string, a colour, a layout that holds a view id, a translucent style, and
 * two string entry names.
 */
package com.huawei.android.hms.openid2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;

import com.huawei.android.hms.openid.R$string;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    @Test
    public void idsResolveInTheAppResources() {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();

        assertEquals("OK", resources.getString(R.string.hms_confirm));
        // Colours are ARGB ints, so the 0xFF alpha byte means fully opaque.
        assertEquals(0xFF808080, resources.getColor(R.color.emui_color_gray_7, null));

        View layout = LayoutInflater.from(context).inflate(R.layout.activity_endisable_service, null);
        assertNotNull(layout.findViewById(R.id.enable_service_text));

        Resources.Theme theme = resources.newTheme();
        theme.applyStyle(R.style.Base_Translucent, true);
        // Only one attribute is requested, so its value sits at index 0; the array is recycled
        // once it has been read.
        TypedArray translucent = theme.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        assertTrue(translucent.getBoolean(0, false));
        translucent.recycle();

        assertEquals("a", resources.getResourceEntryName(R$string.a));
        assertEquals("b", resources.getResourceEntryName(R$string.b));
        assertEquals("", resources.getString(R$string.a));
    }
}
