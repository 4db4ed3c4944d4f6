package app.messaging;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Callbacks for messages received and sent. Both pass a RemoteMessage.
 */
public interface MessageListener {

	boolean onMessageReceived(RemoteMessage message);

	void onMessageSent(RemoteMessage message);
}
