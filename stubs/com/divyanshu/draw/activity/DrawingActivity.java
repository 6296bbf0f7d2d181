// Stand-in for the drawing library's DrawingActivity (com.divyanshu.draw, not served): a screen to
// draw on; "done" returns RESULT_OK with the drawing as PNG bytes in the extra "bitmap", "close"
// cancels.
package com.divyanshu.draw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.divyanshu.draw.widget.DrawView;

import java.io.ByteArrayOutputStream;

public class DrawingActivity extends Activity {
  private DrawView drawView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    LinearLayout tools = new LinearLayout(this);
    Button close = new Button(this);
    close.setText(android.R.string.cancel);
    close.setOnClickListener(v -> {
      setResult(RESULT_CANCELED);
      finish();
    });
    Button done = new Button(this);
    done.setText(android.R.string.ok);
    done.setOnClickListener(v -> {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      drawView.getBitmap().compress(Bitmap.CompressFormat.PNG, 90, bytes);
      Intent result = new Intent();
      result.putExtra("bitmap", bytes.toByteArray());
      setResult(RESULT_OK, result);
      finish();
    });
    // Only cancel and OK are offered here. The library's screen also has tools to change colour
    // and stroke width, erase, undo and redo.
    tools.addView(close);
    tools.addView(done);
    drawView = new DrawView(this);
    root.addView(tools);
    root.addView(drawView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    setContentView(root);
  }
}
