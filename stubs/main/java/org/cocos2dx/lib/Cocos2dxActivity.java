// Stand-in for the Cocos2d-x engine's Java side: there is no GL surface here, so runnables for the
// GL thread run in order on the main looper. Logs its calls under the tag "Cocos2dx".
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.widget.EditText;

public class Cocos2dxActivity extends Activity {
	static final String TAG = "Cocos2dx";
	private final Handler glHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		Cocos2dxBitmap.sContext = this;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void runOnGLThread(Runnable runnable) {
		// In this stub, the runnable is posted to the main looper and runs on the UI thread,
		// unlike Cocos2d-x, which queues it on its GL render thread.
		glHandler.post(runnable);
	}

	public void showEditTextDialog(String title, String message, int inputMode, int inputFlag, int returnType, int maxLength) {
		Log.i(TAG, "showEditTextDialog(" + title + ", " + message + ", " + inputMode + ", " + inputFlag + ", " + returnType + ", " + maxLength + ")");
		final EditText editText = new EditText(this);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		new AlertDialog.Builder(this)
		.setTitle(title)
		.setMessage(message)
		.setView(editText)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The entered text is only logged here, where Cocos2d-x passes it back to native
				// code.
				Log.i(TAG, "text entered: " + editText.getText());
			}
		})
		.show();
	}
}
