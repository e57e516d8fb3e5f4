/*
 * Offers a bottom sheet for getting a picture and reads the chosen image's file path. onCreate
 * shows the dialog at once, and its three buttons hand their clicks to separate listener classes
 * that receive this activity. When a started activity returns RESULT_OK, onActivityResult passes
 * the request code and intent to loadImagePath. loadImagePath resolves a content Uri through the
 * MediaStore DATA column and keeps the result in imagePath. imageUri is shared between calls: only
 * request code 2 replaces it, so any other code queries the Uri already held.
 */
package com.prisavex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.quzhou.tv.R;

public class GetSystemData extends Activity {
    Dialog dialog;
    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button cancelButton;
    /**
     * Replaced only by a request-code-2 result; results with other codes reuse whatever it already
     * holds.
     */
    Uri imageUri;
    /**
     * Path read from the DATA column's first row; it keeps its earlier value when the query
     * returns no cursor.
     */
    private String imagePath;

    private void showPickDialog() {
        View view = getLayoutInflater().inflate(
                R.layout.gzj_pic_select_dialog, null);
        takePhotoButton = (Button) view.findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button) view.findViewById(R.id.btn_pick_photo);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CloseSheetClickListener(this));
        pickPhotoButton.setOnClickListener(new PickPhotoClickListener(this));
        takePhotoButton.setOnClickListener(new PhotoCaptureClickListener(this));
        dialog = new Dialog(this, R.style.CustomDialogNew);
        dialog.setContentView(view);
        // getAttributes returns the window's own layout params, so editing them here is what
        // anchors the dialog to the bottom edge when it is shown.
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.x = 0;
        wmlp.y = -1000;
        wmlp.gravity = Gravity.BOTTOM;

        // A minimum width far beyond any screen width makes the content ask for as much width as
        // the dialog window allows.
        view.setMinimumWidth(10000);
        dialog.onWindowAttributesChanged(wmlp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    private void loadImagePath(int requestCode, Intent data) {
        String[] filePathColumn;
        // A null intent or a null Uri shows a long toast and returns before any query is made.
        if (requestCode == 2) {
            if (data == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            imageUri = data.getData();
            if (imageUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
        }

        filePathColumn = new String[] { MediaStore.Images.Media.DATA };

        // 查询我们需要的数据
        Cursor cursor = getContentResolver().query(imageUri, filePathColumn,
                null, null, null);
        if (cursor != null) {
            // Throws IllegalArgumentException when the returned cursor has no DATA column.
            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            cursor.moveToFirst();
            imagePath = cursor.getString(columnIndex);
            // A failure while closing is only logged, and the path already stored stays.
            try {
                cursor.close();
            } catch (Exception e) {
                Log.e("getSystemData", "error:" + e);
            }
        }
        Log.i("getSystemData", "imagePath = " + imagePath);
    }

    /**
     * 获取图片后读取图片路径
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Cancelled or failed results are ignored, so imagePath keeps its earlier value.
        if (resultCode == RESULT_OK) {
            loadImagePath(requestCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /* Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set for the activity itself; the dialog is its whole interface.
        showPickDialog();
    }

}
