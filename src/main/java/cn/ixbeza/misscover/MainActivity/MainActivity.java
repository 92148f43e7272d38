/*
 * Restores the folder picked on an earlier run into the shared DataMonitor.path when the screen
 * starts, then opens the folder picker each time the explorer button is tapped.
 */
package cn.ixbeza.misscover.MainActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.ixbeza.misscover.R;
import cn.ixbeza.misscover.utils.DataMonitor;
import cn.ixbeza.misscover.utils.ExplorerPopupWindow;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The folder picked last time, written by the picker to the private "Path" file.
        String savedPath = DataMonitor.load("Path", this);
        // load gives an empty string when nothing was saved, as DataMonitorTest shows; in that
        // case DataMonitor.path keeps whatever value it already held.
        if (!savedPath.isEmpty()) {
            DataMonitor.path = savedPath;
        }

        findViewById(R.id.button_explorer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh picker tied to this activity.
                new ExplorerPopupWindow(MainActivity.this).create();
            }
        });
    }
}
