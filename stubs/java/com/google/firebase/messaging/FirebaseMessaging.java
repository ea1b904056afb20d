// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served; no Google service behind
// it): subscribeToTopic only records the topic. getTopics() is not a member of the real class: it
// is the stand-in's observation point, so tests can see which topics were subscribed.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public Set<String> getTopics() {
        synchronized (topics) {
            return Collections.unmodifiableSet(new LinkedHashSet<String>(topics));
        }
    }
}
