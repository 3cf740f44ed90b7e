/*
 * A mutable message carried by the event bus: a required destination location, an optional source,
 * an integer id, and payload slots (one Object, one Bundle, and two each of int, String and
 * boolean). Setters for the id, source, data, bundle and thread mode return this instance so they
 * can be chained while building, while the plain-value setters return void. The thread mode, UI
 * unless changed, is what EventBus reads to choose the thread that runs delivery. A set of class
 * names records receiver classes that isExclude reports as excluded.
 */
package cn.nb.base.bus;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class BaseEvent {
	
	private int what = 0;
	private EventLocation from = null;
	
	@NonNull
	private final EventLocation to;
	
	private Object data = null;
	private Bundle bundle = null;
	
	private ThreadMode threadMode = ThreadMode.UI;
	/**
	 * Used as a set keyed by fully qualified class name; the value is always "1" and only key
	 * presence matters, so adding the same class twice changes nothing.
	 */
	private Map<String,String> excludeMap = new HashMap<>();
	
	private int intValue1 = 0;
	private int intValue2 = 0;

	private String strValue1 = null;
	private String strValue2 = null;

	private boolean boolValue1 = false;
	private boolean boolValue2 = false;
	
	public BaseEvent(@NonNull EventLocation to) {
		super();
		this.to = to;
	}
	
	public BaseEvent(@NonNull EventLocation to, int what) {
		this.to = to;
		this.what = what;
	}
	
	/**
	 * With no explicit destination the event targets EventLocation.any, which EventBus.isNotValid
	 * accepts even when no listener is registered.
	 */
	public BaseEvent(int what) {
		this.to = EventLocation.any;
		this.what = what;
	}
	
	public BaseEvent setThreadMode(@NonNull ThreadMode threadMode) {
		this.threadMode = threadMode;
		return this;
	}
	
	/**
	 * 添加Event要排除的类
	 * @param cls 类
	 */
	public void addExcludeCls(@NotNull Class<?> cls) {
		this.excludeMap.put(cls.getName(), "1");
	}
	
	
	/**
	 * Event Bundle存放地
	 * @return Bundle Event Bundle存放地
	 */
	public Bundle getBundle() {
		return bundle;
	}
	
	public Object getData() {
		return data;
	}
	
	public EventLocation getFrom() {
		return from;
	}
	
	public int getIntValue1() {
		return intValue1;
	}
	
	public int getIntValue2() {
		return intValue2;
	}
	
	public String getStrValue1() {
		return strValue1;
	}
	
	public String getStrValue2() {
		return strValue2;
	}
	
	public ThreadMode getThreadMode() {
		return threadMode;
	}

	@NonNull
	public EventLocation getTo() {
		return to;
	}
	
	/**
	 * 获取事件ID
	 * @return 事件ID
	 */
	public int getWhat() {
		return what;
	}
	
	public boolean isBoolValue1() {
		return boolValue1;
	}
	
	public boolean isBoolValue2() {
		return boolValue2;
	}
	
	/**
	 * 判断该类是否被Event排除了
	 * @param cls 类
	 * @return boolean值
	 */
	public boolean isExclude(@NotNull Class<?> cls) {
		// Short-circuits when nothing was excluded; the result equals what containsKey would
		// return.
		if ( excludeMap.isEmpty() ) {
			return false;
		}
		
		// Matching is by exact class name, so a subclass of an excluded class is not excluded
		// unless it is added itself.
		return excludeMap.containsKey(cls.getName());
	}
	
	public void setBoolValue1(boolean boolValue1) {
		this.boolValue1 = boolValue1;
	}
	
	public void setBoolValue2(boolean boolValue2) {
		this.boolValue2 = boolValue2;
	}
	
	public BaseEvent setBundle(@NonNull Bundle bundle) {
		this.bundle = bundle;
		return this;
	}

	public BaseEvent setData(Object data) {
		this.data = data;
		return this;
	}
	
	public BaseEvent setFrom(@NonNull EventLocation from) {
		this.from = from;
		return this;
	}
	public void setIntValue1(int intValue1) {
		this.intValue1 = intValue1;
	}
	
	public void setIntValue2(int intValue2) {
		this.intValue2 = intValue2;
	}
	
	public void setStrValue1(String strValue1) {
		this.strValue1 = strValue1;
	}
	
	public void setStrValue2(String strValue2) {
		this.strValue2 = strValue2;
	}
	
	public BaseEvent setWhat(int what) {
		this.what = what;
		return this;
	}
}
