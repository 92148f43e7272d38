/*
 * Drives the folder picker through the real UI: each test builds a small folder tree under the
 * saved path, opens the picker by clicking MainActivity's button, then reads the list rows, the
 * breadcrumb bar and the empty-folder marker. Every helper but title reads the picker and listView
 * fields, so open must run first.
 */
package cn.ixbeza.misscover.utils;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.ixbeza.misscover.MainActivity.MainActivity;
import cn.ixbeza.misscover.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job of the picker, opened as a user opens it: from MainActivity's control.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplorerPopupWindowTest {
    /**
     * The default folder MissCover under external storage, holding Beta/inner, alpha and the plain
     * file a.txt.
     */
    private String saved;
    private MainActivity activity;
    private AlertDialog picker;
    private ListView listView;

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a new external storage folder; DataMonitor's statics were set once.
        DataMonitor.SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        saved = DataMonitor.SDPath + "/MissCover";
        DataMonitor.path = saved;
        // Each test gets fresh storage, so mkdirs returns true; a false here would mean the
        // folders already existed.
        assertTrue(new File(saved, "Beta/inner").mkdirs());
        assertTrue(new File(saved, "alpha").mkdirs());
        // A plain file, so the row checks also show that only folders are listed.
        assertTrue(new File(saved, "a.txt").createNewFile());
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void open() {
        activity.findViewById(R.id.button_explorer).performClick();
        // The picker is taken as the most recently shown dialog, so no other dialog may open
        // between the click and this call.
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        listView = picker.findViewById(R.id.window_explorer_list_view);
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < listView.getCount(); i++) {
            // Each list item is a map whose "Name" entry is the shown folder name.
            names.add(((Map<?, ?>) listView.getItemAtPosition(i)).get("Name").toString());
        }
        return names;
    }

    private void tapRow(int position) {
        // No row view is passed; position and id are the same number.
        listView.performItemClick(null, position, position);
    }

    private ViewGroup pathBar() {
        return picker.findViewById(R.id.window_explorer_linear_layout_path);
    }

    private List<String> bar() {
        ViewGroup bar = pathBar();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            texts.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private int noDirVisibility() {
        return picker.findViewById(R.id.noDir).getVisibility();
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void opensOnSavedFolderWithNewFolderRowThenSubfoldersByName() {
        open();
        assertTrue(picker.isShowing());
        // alpha comes before Beta, so names are sorted ignoring case; by plain character order 'B'
        // would sort before 'a'.
        assertEquals(Arrays.asList("新建文件夹", "alpha", "Beta"), rows());
        assertEquals(View.INVISIBLE, noDirVisibility());
    }

    @Test
    public void tappingFolderStepsIntoItAndEmptyFolderShowsOnlyNewFolderRow() {
        open();
        // Row 0 is always the new-folder row, so row 2 is Beta.
        tapRow(2);
        assertEquals(Arrays.asList("新建文件夹", "inner"), rows());
        assertEquals(View.INVISIBLE, noDirVisibility());

        // Row 1 inside Beta is inner, which has no subfolders.
        tapRow(1);
        assertEquals(Arrays.asList("新建文件夹"), rows());
        assertEquals(View.VISIBLE, noDirVisibility());
    }

    @Test
    public void breadcrumbShowsEachFolderAndJumpsToTappedSegmentOrRoot() {
        DataMonitor.path = saved + "/Beta/inner";
        open();
        // The root segment is SDPath with every slash shown as " > ", e.g. "/storage/x" gives " >
        // storage > x".
        String root = DataMonitor.SDPath.replace("/", " > ");
        // Folder names alternate with ">" separators, so children 0, 2, 4, 6 are the root,
        // MissCover, Beta and inner.
        assertEquals(Arrays.asList(root, ">", "MissCover", ">", "Beta", ">", "inner"), bar());

        // Child 2 is MissCover; tapping it cuts the bar back to that segment and lists that
        // folder.
        pathBar().getChildAt(2).performClick();
        assertEquals(Arrays.asList(root, ">", "MissCover"), bar());
        assertEquals(Arrays.asList("新建文件夹", "alpha", "Beta"), rows());

        // Child 0 is the root segment, whose only subfolder is MissCover.
        pathBar().getChildAt(0).performClick();
        assertEquals(Arrays.asList(root), bar());
        assertEquals(Arrays.asList("新建文件夹", "MissCover"), rows());
    }

    @Test
    public void newFolderRowMakesTypedFolderAndEntersIt() {
        open();
        tapRow(0);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新建文件夹", title(input));
        ViewGroup custom = input.findViewById(android.support.v7.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText("gamma");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work queued on the main looper by the positive button runs only once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(saved, "gamma").isDirectory());
        assertEquals("gamma", bar().get(bar().size() - 1));
        assertEquals(Arrays.asList("新建文件夹"), rows());
        assertEquals(View.VISIBLE, noDirVisibility());
    }

    @Test
    public void confirmSavesCurrentFolderClosesPickerAndTellsTheNewPath() {
        open();
        tapRow(2);
        // fab_exp confirms the folder currently shown, here Beta.
        picker.findViewById(R.id.fab_exp).performClick();

        String chosen = saved + "/Beta";
        assertEquals(chosen, DataMonitor.path);
        assertEquals(chosen, DataMonitor.load("Path", activity));
        assertFalse(picker.isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("设置成功啦", title(done));
        assertEquals("新的保存路径为\n" + chosen,
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
    }
}
