/*
 * Shows a folder picker dialog that browses directories under the external storage root and stores
 * the chosen one as the save path. The constructor only builds the dialog around the inflated
 * layout; create() must run afterwards to look up views, attach the adapter and listeners, draw
 * the first listing and show the dialog. List clicks, breadcrumb buttons and new-folder creation
 * change the static nowPath, then pathRefresh rebuilds the breadcrumb row and listRefresh refills
 * the list the SimpleAdapter reads. The floating button copies nowPath into DataMonitor.path,
 * saves it under the file name "Path" and reports the result in a second dialog.
 */
package cn.ixbeza.misscover.utils;

import android.content.DialogInterface;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.ixbeza.misscover.MainActivity.MainActivity;
import cn.ixbeza.misscover.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExplorerPopupWindow {
    private static final String TAG = "ExplorerPopupWindow";
    private View contentView;
    private MainActivity mainActivity;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout linearLayout;
    private SimpleAdapter simpleAdapter;
    /**
     * Backing data for simpleAdapter; listRefresh clears and refills this same instance so the
     * adapter keeps seeing it. Entry 0 is always the new-folder action.
     */
    private List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Static, so it is shared by all instances; create() resets it to DataMonitor.path each time
     * the dialog is opened.
     */
    private static String nowPath = DataMonitor.SDPath;
    private String[] from = {"Icon", "Name"};
    private int[] to = {R.id.item_window_list_imageView, R.id.item_window_list_textView};
    private MyButton buttonFirst;
    public AlertDialog alertDialog = null;
    private LinearLayout linearLayoutNo;
    private FloatingActionButton fabYes;
    private ListView listView;


    public ExplorerPopupWindow(MainActivity mainActivity) {


        this.mainActivity = mainActivity;

        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle("选个保存路径吧！");
        //  通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        contentView = LayoutInflater.from(mainActivity).inflate(R.layout.window_exporer, null);
        //  设置我们自己定义的布局文件作为弹出框的Content
        builder.setView(contentView);
        alertDialog = builder.create();

    }

    /**
     * Call after the constructor, because views are looked up in the contentView inflated there.
     */
    public void create() {


        nowPath = DataMonitor.path;
        linearLayoutNo = (LinearLayout) contentView.findViewById(R.id.noDir);
        fabYes = (FloatingActionButton) contentView.findViewById(R.id.fab_exp);
        buttonFirst = new MyButton(mainActivity, DataMonitor.SDPath);

        // Overrides the name-only label set by MyButton, so the root shows its full path with each
        // slash turned into " > ". For example, "/storage/emulated/0" becomes " > storage >
        // emulated > 0".
        buttonFirst.setText(DataMonitor.SDPath.replace("/", " > "));
        buttonFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyButton button = (MyButton) v;
                nowPath = button.path;
                pathRefresh();
                listRefresh();
            }
        });
        horizontalScrollView = (HorizontalScrollView) contentView.findViewById(R.id.window_explorer_scroll_view);
        linearLayout = (LinearLayout) contentView.findViewById(R.id.window_explorer_linear_layout_path);
        listView = (ListView) contentView.findViewById(R.id.window_explorer_list_view);



        simpleAdapter = new SimpleAdapter(mainActivity, list, R.layout.item_window_listview, from, to);
        listView.setAdapter(simpleAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the new-folder entry added by listRefresh. Other positions are
                // folders of nowPath, so their name is appended to go down one level.
                if (position == 0) {
                    final EditText editText = new EditText(mainActivity);
                    AlertDialog.Builder inputDialog =
                            new AlertDialog.Builder(mainActivity);
                    inputDialog.setTitle("新建文件夹").setView(editText);
                    inputDialog.setPositiveButton("好啦", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            File file = new File(nowPath + "/" + editText.getText().toString());
                            //如果你想在目录不存在的情况下创建该目录
                            file.mkdirs();
                            // nowPath moves into the named folder without checking the result of
                            // mkdirs. If that folder does not exist, listFiles returns null and
                            // only the new-folder entry is shown.
                            nowPath += "/" + editText.getText().toString();
                            listRefresh();
                            pathRefresh();
                        }
                    }).show();
                } else {
                    nowPath += "/" + list.get(position).get("Name").toString();
                    pathRefresh();
                    listRefresh();
                }
            }
        });

        pathRefresh();
        listRefresh();

        fabYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The in-memory path changes even when saving fails; saved only picks the title of
                // the result dialog.
                DataMonitor.path = nowPath;
                boolean saved = DataMonitor.save("Path", nowPath, mainActivity);
                alertDialog.dismiss();

                AlertDialog.Builder customizeDialog =
                        new AlertDialog.Builder(mainActivity);
                customizeDialog.setTitle(saved ? "设置成功啦" : "保存失败啦");
                customizeDialog.setMessage("新的保存路径为\n" + nowPath);
                customizeDialog.setPositiveButton("好的",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                customizeDialog.show();
            }
        });
        alertDialog.show();

    }

    //更新文件list
    private void listRefresh() {
        list.clear();
        Map<String, Object> newFolderItem = new HashMap<String, Object>();
        newFolderItem.put(from[0], R.mipmap.format_folder_add);
        newFolderItem.put(from[1], "新建文件夹");
        list.add(newFolderItem);

        List<File> nowFileList = new ArrayList<File>();

        Log.i(TAG, "nowPath ->" + nowPath);
        // listFiles returns null when nowPath is missing or is not a readable directory; the list
        // then holds only the new-folder entry.
        File[] files = new File(nowPath).listFiles();
        if (files != null) {
            for (File file : files) {
                //把当前目录下的每个文件放进集合中
                Log.i(TAG, file.getName());
                nowFileList.add(file);
            }
        }
        //目录排在文件前面，同类按名称排序
        Collections.sort(nowFileList, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                // Directories sort before files. Within the same kind, names compare
                // case-insensitively in ascending order, because negating rhs-to-lhs gives the
                // sign of lhs-to-rhs. For example, folders "b" and "A" and a file "c" sort as A,
                // b, c.
                return lhs.isDirectory() && rhs.isFile() ? -1 :
                        lhs.isFile() && rhs.isDirectory() ? 1 :
                                -rhs.getName().toLowerCase().compareTo(lhs.getName().toLowerCase());
            }
        });




        for (File file : nowFileList) {
            String fileName = file.getName();
            if (file.isDirectory()) {
                //只把目录放进列表
                Map<String, Object> map = new HashMap<String, Object>();
                map.put(from[0], R.mipmap.format_folder);
                map.put(from[1], fileName);
                list.add(map);
            }
        }

        // A size of 1 means only the new-folder entry is present, so the no-folder hint is shown.
        // INVISIBLE keeps the hint's space in the layout while it is hidden.
        if (list.size() == 1) {
            linearLayoutNo.setVisibility(View.VISIBLE);
        } else {
            linearLayoutNo.setVisibility(View.INVISIBLE);
        }
        simpleAdapter.notifyDataSetChanged();

    }

    //更新文件path
    private void pathRefresh() {

        // Clearing first also detaches buttonFirst from the row, which must happen before addView
        // can add it again.
        linearLayout.removeAllViews();
        linearLayout.addView(buttonFirst);

        if (!nowPath.equals(DataMonitor.SDPath)) {
            // Assumes nowPath is SDPath followed by "/". For example, with SDPath "/sd" and
            // nowPath "/sd/MissCover/a", restPath is "MissCover/a" and the loop adds buttons for
            // "/sd/MissCover" and "/sd/MissCover/a", each after a ">" separator.
            String restPath = nowPath.substring(DataMonitor.SDPath.length() + 1, nowPath.length());
            String segmentPath = DataMonitor.SDPath;
            for (final String name : restPath.split("/")) {
                segmentPath += "/" + name;
                MyTextView textView = new MyTextView(mainActivity);
                textView.findFocus();
                // Each button keeps its own prefix path, so tapping it jumps back to that level.
                MyButton button = new MyButton(mainActivity,segmentPath);
                button.setBackgroundResource(R.drawable.button_w);
                button.findFocus();
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyButton button = (MyButton) v;
                        nowPath = button.path;
                        pathRefresh();
                        listRefresh();
                    }
                });
                linearLayout.addView(textView);
                linearLayout.addView(button);
                // Posted so the scroll runs after the new views are laid out, which keeps the
                // deepest segment in sight; one post is queued per segment.
                horizontalScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                    }
                });
            }
        }

    }


}
