package dalbetix;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dalbetix.R;

/**
 * Device helpers of the share dialog: the clipboard and the system's own share sheet.
 */
public class TDevice {

    /** Puts text on the clipboard and says so. */
    public static void copyTextToBoard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens the system's share sheet with the text followed by the url. */
    public static void showSystemShareOption(Activity context, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text + " ") + (url == null ? "" : url));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_to)));
    }
}
