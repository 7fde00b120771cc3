/*
 * Shows the saved crash report on a screen built in code and lets the user copy it to the
 * clipboard. Tapping the open button deletes the report and starts LauncherActivity. Removing the
 * file stops LauncherActivity from sending the user back here on the next start.
 */
package fyi.informationalarticle.wwh;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;

public class CrashActivity extends Activity {
    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        File f = new File(getFilesDir(), "last_crash.txt");
        String text;
        try (FileInputStream in = new FileInputStream(f)) {
            // The buffer is sized to the file length and filled by a single read; Math.max turns a
            // -1 end-of-stream result into an empty string.
            byte[] buf = new byte[(int) f.length()];
            int n = in.read(buf);
            text = new String(buf, 0, Math.max(n, 0), "UTF-8");
        } catch (Exception e) {
            // A missing or unreadable file shows this message in place of the report rather than
            // closing the screen.
            text = "（エラー内容を読めませんでした: " + e + "）";
        }

        // 16 dp in pixels; the top padding is doubled.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad * 2, pad, pad);

        TextView head = new TextView(this);
        head.setText("前回の起動でエラーが起きました。この画面のスクリーンショットか、「コピー」した内容を開発者に送ってください。");
        head.setTextSize(15);
        root.addView(head);

        LinearLayout row = new LinearLayout(this);
        Button copy = new Button(this);
        copy.setText("コピー");
        // An effectively final copy is needed because the lambda captures it and text is
        // reassigned in the catch.
        String clipText = text;
        copy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("WWH error", clipText));
            Toast.makeText(this, "コピーしました", Toast.LENGTH_SHORT).show();
        });
        Button open = new Button(this);
        open.setText("アプリを開く");
        open.setOnClickListener(v -> {
            // Deleting before the restart matters, since LauncherActivity redirects here while the
            // file exists.
            f.delete();
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        });
        row.addView(copy);
        row.addView(open);
        root.addView(row);

        TextView body = new TextView(this);
        body.setText(text);
        body.setTextSize(11);
        body.setTextIsSelectable(true);
        body.setTypeface(android.graphics.Typeface.MONOSPACE);
        ScrollView sv = new ScrollView(this);
        sv.addView(body);
        // Height 0 with weight 1 makes the scrolling report fill the space left below the header
        // and buttons.
        root.addView(sv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
    }
}
