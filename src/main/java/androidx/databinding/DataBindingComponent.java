/*
 * Component type the data-binding classes pass around. The build tool normally generates it with
 * one getter per instance binding adapter; the app declares none, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
