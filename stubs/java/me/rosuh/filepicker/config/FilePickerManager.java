// Stand-in for AndroidFilePicker's FilePickerManager (me.rosuh.filepicker): opens the system file chooser through
// FilePickerActivity for the caller's request code and keeps the chosen files' paths for obtainData().
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.FilePickerActivity;

public class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();

    private Activity activity;
    private int maxSelectable = Integer.MAX_VALUE;
    private List<String> data = new ArrayList<>();

    public FilePickerManager from(Activity activity) {
        this.activity = activity;
        this.maxSelectable = Integer.MAX_VALUE;
        return this;
    }

    public FilePickerManager maxSelectable(int max) {
        this.maxSelectable = max;
        return this;
    }

    public void forResult(int requestCode) {
        data = new ArrayList<>();
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MAX_SELECTABLE, maxSelectable), requestCode);
        activity = null;
    }

    /** The paths FilePickerActivity handed back last. */
    public List<String> obtainData() {
        return data;
    }

    public void saveData(List<String> paths) {
        data = paths;
    }
}
