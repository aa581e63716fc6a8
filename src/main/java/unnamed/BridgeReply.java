package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.prisanor.app.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers one bridge request, chosen by role: 0 scan, 1 locate, 2 dictate. Only the first answer
 * is sent; later ones are dropped.
 */
public final class BridgeReply implements ResultSink {
    public final ReplyChannel channel;
    public final int role;
    public boolean sent;

    public BridgeReply(ReplyChannel channel, int role) {
        this.channel = channel;
        this.role = role;
    }

    public void send(Object result) {
        // The reply proxy belongs to the WebView, which lives on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> send(result));
            return;
        }
        if (sent) {
            return;
        }
        sent = true;
        JSONObject reply;
        try {
            switch (role) {
                case 0:
                    // A Barcode on success, the Exception on failure, null when cancelled
                    if (result instanceof Barcode) {
                        Barcode barcode = (Barcode) result;
                        reply = new JSONObject().put("value", barcode.getRawValue()).put("format", barcode.getFormat());
                    } else if (result instanceof Exception) {
                        reply = new JSONObject().put("error", String.valueOf(((Exception) result).getMessage()));
                    } else {
                        reply = new JSONObject().put("error", "cancelled");
                    }
                    break;
                case 1:
                    reply = ((LocationOutcome) result).toJson();
                    break;
                default:
                    // No recognized text gives an empty object
                    reply = new JSONObject();
                    if (result != null) {
                        reply.put("text", result);
                    }
                    break;
            }
        } catch (JSONException e) {
            // Only a non-finite number gets here; the page then waits out its own timeout
            return;
        }
        MainActivity.replyToMessage(channel.request, channel.holder, reply);
    }

    @Override
    public void deliver(LocationOutcome outcome) {
        send(outcome);
    }
}
