/*
 * Checks the first screen the app opens on: the learning list grouped by grade, where each grade
 * header is followed by a title row and a dynasty · author row for every poem, and the seven
 * entries of the side drawer in their order.
 */
package com.seltefen.poem.leaning;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.seltefen.poem.Device;
import com.seltefen.poem.a.MenuItem;
import com.seltefen.poem3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        Device.fresh();
    }

    @Test
    public void startShowsTheStoredEditionByGradeAndTheDrawer() {
        PoemActivity activity = Device.startApp().get();
        ListView list = activity.findViewById(R.id.section_list_view);
        // A ListView creates its row views during layout, so the window is laid out before the
        // shown texts are read.
        Device.layout(activity.getWindow().getDecorView());

        List<String> shown = Device.texts(list);
        assertEquals(Arrays.asList("一年级 (共3首)", "春晓", "唐代 · 孟浩然", "静夜思", "唐代 · 李白", "咏鹅", "唐代 · 骆宾王",
                "二年级 (共4首)", "望庐山瀑布", "唐代 · 李白", "江雪", "唐代 · 柳宗元", "登鹳雀楼", "唐代 · 王之涣",
                "梅花", "宋代 · 王安石"), shown);

        ListView drawer = activity.findViewById(R.id.id_lv);
        List<String> entries = new ArrayList<>();
        // Drawer entries are read from the adapter's MenuItem objects rather than from row views,
        // so an entry counts even if its row was never laid out.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++)
            entries.add(((MenuItem) drawer.getAdapter().getItem(i)).getName());
        assertEquals(Arrays.asList("我要学习", "练习挑战", "基础知识", "随身听", "设置", "推荐", "购买完整版"), entries);
    }
}
