package app.messaging;

import com.google.firebase.messaging.U_2;

/**
 * Callbacks for messages received and sent. Both pass a U_2.
 */
public interface MessageListener {

	boolean onMessageReceived(U_2 message);

	void onMessageSent(U_2 message);
}
