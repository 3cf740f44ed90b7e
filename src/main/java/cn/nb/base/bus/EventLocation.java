/*
 * The address of an event: a URI that is either a registered listener's key
 * (EventBus.buildKeyByObject) or the broadcast address "any".
 */
package cn.nb.base.bus;

import androidx.annotation.NonNull;

public class EventLocation {

    /**
     * Broadcast address: delivered to every registered listener the event does not exclude.
     */
    public static final EventLocation any = new EventLocation("_event_location_any_");

    @NonNull
    private final String uri;

    public EventLocation(@NonNull String uri) {
        this.uri = uri;
    }

    /**
     * The location of a listener object, matching the key register() files it under.
     */
    public static EventLocation createByObject(@NonNull Object obj) {
        return new EventLocation(EventBus.buildKeyByObject(obj));
    }

    @NonNull
    public String getUri() {
        return uri;
    }
}
