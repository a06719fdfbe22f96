/*
 * Lets the user pick an audio file by walking folders in a plain list, starting at the storage
 * path. showDir rebuilds the shared names list and the path label for one folder. onItemClick
 * reads the tapped name back from that list and moves up, opens a subfolder, or finishes with the
 * file. currentDir and names must stay in step, because the click position indexes names and each
 * name resolves against currentDir.
 */
package com.torridex.voicechanger.audiofilebrowser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordazo.voicechange.R;
import com.torridex.commonlib.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Walks the storage from FileUtils.getStoragePath: ".." goes up, a folder (shown with a trailing
 * "/") opens, and an audio file returns RESULT_OK with its path in the "file_name" extra.
 */
public class AudioFileBrowserActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private File currentDir;
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView textPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_file_browser);
        textPath = findViewById(R.id.text_browser_path);
        ListView list = findViewById(R.id.list_browser_files);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        showDir(new File(FileUtils.getStoragePath(this)));
    }

    private void showDir(File dir) {
        currentDir = dir;
        textPath.setText(dir.getAbsolutePath());
        names.clear();
        // ".." is left out at the root, where getParentFile is null, so going up can't reach a
        // null folder.
        if (dir.getParentFile() != null) {
            names.add("..");
        }
        // listFiles returns null for a folder it can't read; the list then holds at most "..".
        File[] files = dir.listFiles();
        if (files != null) {
            // After sorting, the two passes keep folders ahead of files, each group in sorted
            // order.
            Arrays.sort(files);
            for (File f : files) {
                if (f.isDirectory()) {
                    // The trailing slash is only for display; new File(currentDir, name) still
                    // resolves "Music/" to the folder Music.
                    names.add(f.getName() + "/");
                }
            }
            for (File f : files) {
                // Lower-casing makes the extension test ignore case, so SONG.MP3 and a.Wav are
                // listed too.
                String name = f.getName().toLowerCase();
                if (f.isFile() && (name.endsWith(".mp3") || name.endsWith(".wav"))) {
                    names.add(f.getName());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = names.get(position);
        if (name.equals("..")) {
            showDir(currentDir.getParentFile());
            return;
        }
        // A tapped folder name such as "Music/" resolves here, and isDirectory then chooses
        // between opening it and returning it.
        File file = new File(currentDir, name);
        if (file.isDirectory()) {
            showDir(file);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("file_name", file.getAbsolutePath()));
            finish();
        }
    }
}
