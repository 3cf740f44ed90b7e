/*
 * A process-wide singleton that runs BaseEvent deliveries on background executors or the main
 * thread. Listeners are registered under a key built from their class name and hash code, and
 * every send first checks that the event's destination URI matches such a key or
 * EventLocation.any, throwing RuntimeException otherwise. The thread mode picks the runner: IO or
 * null uses the shared scheduled pool, NEW creates a single-thread scheduled executor for that
 * send, and UI posts to a WorkerHandler on the main looper. Repeating UI sends are wrapped in
 * WorkerEventDelay and listed in futureMap so unRegister and destroy can pull them off the
 * handler, while executor futures are attached to the returned WorkerEvent.
 */
package cn.nb.base.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class EventBus {



	private final String TAG = EventBus.class.getSimpleName();
	
	@NonNull
	private final ScheduledExecutorService executors;
	@NonNull
	private final WorkerHandler workHandler;
	@NonNull
	private final ConcurrentHashMap<String, EventHandListener > eventHandListenerMap;
	@NonNull
	private final ConcurrentHashMap<String,List<Runnable>> futureMap ;

	public static final String T2_THREAD_NAME = "T2-MainThread#";
	
	/**
	 * Shared by the pool and every NEW-mode executor, so thread names count up across both, e.g.
	 * T2-MainThread#1, T2-MainThread#2; a null runnable gets null instead of a thread.
	 */
	private final static ThreadFactory threadFactory = new ThreadFactory() {
		
		private final AtomicLong mCount = new AtomicLong(1);  
		  
		@Override
		public Thread newThread( Runnable r) {
			
			if ( r == null ) {
				return null;
			}
			
            return new Thread(r, T2_THREAD_NAME+ mCount.getAndIncrement());  
        } 
		
	};
	
	
	private EventBus() {		
		// The pool's core size is the processor count plus one, e.g. 4 processors give 5 threads.
		int cpuCount = Math.max(Runtime.getRuntime().availableProcessors(), 0);
		eventHandListenerMap = new ConcurrentHashMap<>();
		workHandler = new WorkerHandler(Looper.getMainLooper());
		
		executors = Executors.newScheduledThreadPool(cpuCount + 1,threadFactory);
		futureMap = new ConcurrentHashMap<>();
		
	}
	
	
	/**
	 * A one-thread executor for a single task; shut down once the task is handed to it, it ends its
	 * thread when that task has run or, if it repeats, when its future is cancelled.
	 */
	private static ScheduledExecutorService newSelfEndingExecutor() {
		ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, threadFactory);
		executor.setContinueExistingPeriodicTasksAfterShutdownPolicy(true);
		executor.setRemoveOnCancelPolicy(true);
		return executor;
	}

	/**
	 * Holder class: INSTANCE is built when get() first touches this class, giving lazy creation
	 * through class initialization.
	 */
	private static class EventBusFactory {
		private static final EventBus INSTANCE = new EventBus();
		
		static EventBus getEventBus() {
			return INSTANCE;
		}
	}
	
	/**
	 * 将Runnable加入到Map中
	 * @param evt event 
	 * @param runnable Runnable
	 */
	private void addRunnableToFutureMap(@NonNull BaseEvent evt,@NonNull Runnable runnable) {
		// Runnables are grouped by the destination URI; the first one for a URI creates the list
		// and later ones append to it.
		String key = evt.getTo().getUri();
		List<Runnable> list = futureMap.get(key);
		
		if ( list == null ) {
			list = new ArrayList<>();
			list.add(runnable);
			futureMap.put(key, list);
		} else {
			list.add(runnable);
		}
	}
	
	
	/**
	 * 根据传入的对象，创建key字符串
	 * @param obj  Object
	 * @return str
	 */
	public static String buildKeyByObject(@NonNull Object obj ) {
		// A listener of class a.B whose hashCode is 42 yields "a.B_42"; registering the same
		// object again replaces its entry rather than adding one.
		return obj.getClass().getName() + "_" + obj.hashCode() ;
	}
	
	/**
	 * 获取EventBus实例
	 * @return EventBus EventBus实例
	 */
	public static EventBus get() {
		return EventBusFactory.getEventBus();
	}
	
	/**
	 * 判断evt.to是否未注册
	 * @param evt BaseEvent
	 * @return boolean值
	 */
	private boolean isNotValid(@NonNull BaseEvent evt){
		// The trimmed URI is valid if it equals a registered listener key or EventLocation.any's
		// URI, so a destination can only name a specific listener through a URI equal to its
		// buildKeyByObject key.
		String key = evt.getTo().getUri().trim();
		if ( ! eventHandListenerMap.containsKey( key ) 
			&& !  EventLocation.any.getUri().equals( key )) {
			LogUtil.e(TAG, "isNotValid(),evt.to [" + key + "] not register");
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 清理资源
	 */
	public void destroy() {
		// shutdownNow stops the shared pool, interrupting running tasks; executors made for NEW
		// mode are separate and not reached here, while recorded UI repeaters are removed from the
		// handler below.
		try {
			eventHandListenerMap.clear();

			executors.shutdownNow();
			if ( futureMap.size() > 0 ) {
				for ( Map.Entry<String, List<Runnable>> entry : futureMap.entrySet() ) {
					List<Runnable> list = entry.getValue();
					if ( list == null || list.size() == 0 ) { continue; }
					for ( Runnable runnable : list ) {
						workHandler.removeCallbacks(runnable);
					}
				}
				futureMap.clear();
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}
	
	public ConcurrentHashMap<String, EventHandListener> getEventHandListenerMap(){
		// Returns a copy of the registry, so changes to the returned map do not register or
		// unregister anything; the listener objects are the same instances.
		return new ConcurrentHashMap<String, EventHandListener>(eventHandListenerMap);
	}
	
	public EventHandListener getEventHandlerListener(String key) {
		return eventHandListenerMap.get(key);
	}
	
	
	public Handler getHandler(){
		return workHandler ;
	}
	
	/**
	 * 判断evt.to的key 是否包含在futureMap中 
	 * @param evt BaseEvent
	 * @return boolean 值
	 */
	public boolean isContainsByFutureMap(@NonNull BaseEvent evt) {
		String key = evt.getTo().getUri();
		return futureMap.containsKey(key);
	}
	
	/**
	 * Posts straight to the main-thread handler with no destination check and no entry in
	 * futureMap.
	 */
	public void postRunOnUiThread(UITask uit) {
		workHandler.post(uit);
	} 
	
	/**
	 * 注册EventHandListener
	 * @param ehl EventHandListener
	 */
	public void register(EventHandListener ehl) {
		String key = EventBus.buildKeyByObject(ehl);
		LogUtil.i(TAG, "register(),key=" + key );
		eventHandListenerMap.put(key, ehl);
	}
	
	/**
	 * 发送evt
	 * @param evt BaseEvent
	 */
	public WorkerEvent sendEvent(@NonNull  BaseEvent evt) {
		// Zero delay and zero interval make sendEventWithFixedRate run the event once,
		// immediately.
		return sendEvent(evt, 0L, TimeUnit.SECONDS);
	}

	/**
	 * 发送evt
	 *
	 * @param evt      BaseEvent
	 * @param delay    延迟的值
	 * @param timeUnit delay的单位
	 */
	public WorkerEvent sendEvent(@NonNull BaseEvent evt, long delay, TimeUnit timeUnit) {
		return sendEventWithFixedRate(evt, delay, 0, timeUnit);
	}


	/**
	 * 发送evt
	 * @param evt 事件
	 * @param initialDelay 开始运行延时
	 * @param delay 循环间隔
	 * @param timeUnit 延时单位
	 */
	public WorkerEvent sendEventWithFixedDelay(@NonNull BaseEvent evt , long initialDelay ,
			long delay , TimeUnit timeUnit ) {
		
		if ( isNotValid( evt ) ) {
			throw new RuntimeException("sendEventWithFixedDelay(),evt.to [" + evt.getTo().getUri() + "] not valid");
		}
		
		ScheduledFuture<?> future = null;
		final ThreadMode threadMode = evt.getThreadMode();
		WorkerEvent mWorkerEvent = new WorkerEvent(evt);
		
		// A null thread mode is treated the same as IO.
		if ( threadMode == null || threadMode == ThreadMode.IO ) {
			
			future = executors.scheduleWithFixedDelay(
					mWorkerEvent, initialDelay , delay , timeUnit );
		} else if ( threadMode == ThreadMode.NEW ) {
			
			// A new executor is created for each call and not kept by the bus; only the returned
			// future, stored on the WorkerEvent, refers to it.
			ScheduledExecutorService newExecutor = newSelfEndingExecutor();
			future = newExecutor
					.scheduleWithFixedDelay(mWorkerEvent,initialDelay,delay,timeUnit);
			newExecutor.shutdown();
		} else if ( threadMode == ThreadMode.UI ) {
            // The plain WorkerEvent built above is replaced; repetition on the main thread is left
            // to WorkerEventDelay, given the interval in milliseconds and flag 2 where the
            // fixed-rate path passes 1.
            mWorkerEvent =  new WorkerEventDelay(evt ,timeUnit.toMillis(delay) ,
                    2 );
			addRunnableToFutureMap( evt , mWorkerEvent);
			workHandler.postDelayed(mWorkerEvent, timeUnit.toMillis(initialDelay) );
		}
		
	    // UI sends have no future, so they can only be stopped through handler callback removal.
	    if ( future != null ) {
			mWorkerEvent.setFuture(future);
		}
		
		return mWorkerEvent;
	}
	
	/**
	 * 发送evt
	 * @param evt 事件 
	 * @param initialDelay 开始运行延时
	 * @param interval 循环间隔
	 * @param timeUnit 延时单位
	 */
	public WorkerEvent sendEventWithFixedRate( @NonNull BaseEvent evt, long initialDelay ,
			long interval, TimeUnit timeUnit ) {
		
		if ( isNotValid( evt ) ) {
			throw new RuntimeException("sendEventWithFixedRate(),evt.to [" + evt.getTo().getUri() + "] not valid");
		}
		
		Future<?> future = null;
		final ThreadMode threadMode = evt.getThreadMode();
		WorkerEvent mWorkerEvent = new WorkerEvent(evt);
		
		if ( threadMode == null || threadMode == ThreadMode.IO ) {
			
			// interval > 0 repeats at a fixed rate; otherwise initialDelay > 0 runs once after the
			// delay; otherwise it runs at once. E.g. (evt, 2, 0, SECONDS) runs once after two
			// seconds.
			if ( interval > 0 ) {	
				future =  executors
						.scheduleAtFixedRate(mWorkerEvent, initialDelay , interval , timeUnit);
			} else if ( initialDelay > 0 ) {
				future = executors.schedule(mWorkerEvent, initialDelay, timeUnit);
			} else {
				future = executors.submit( mWorkerEvent );
			}
			
		} else if ( threadMode == ThreadMode.NEW  ) {
			
			ScheduledExecutorService scheduledExecutorService = 
					newSelfEndingExecutor();
			
			if ( interval > 0 ) {
				future = scheduledExecutorService
						.scheduleAtFixedRate( mWorkerEvent, initialDelay , interval, timeUnit);
			}  else if ( initialDelay > 0 ) {
				future = scheduledExecutorService.schedule(mWorkerEvent, initialDelay, timeUnit);
			}  else {
				future = scheduledExecutorService.submit( mWorkerEvent );
			}
			scheduledExecutorService.shutdown();
			
		} else if ( threadMode == ThreadMode.UI ) {
			// Only repeating UI sends are recorded in futureMap; one-shot posts below are not, so
			// unRegister and destroy cannot remove them.
			if ( interval > 0 ) {
                mWorkerEvent =  new WorkerEventDelay(evt ,timeUnit.toMillis(interval) ,
                        1 );
				addRunnableToFutureMap( evt , mWorkerEvent);
				workHandler.postDelayed(mWorkerEvent, timeUnit.toMillis(initialDelay) );
			} else if ( initialDelay > 0 ) {
				workHandler.postDelayed(mWorkerEvent, timeUnit.toMillis(initialDelay) );
			} else {
				workHandler.post( mWorkerEvent );
			}
		}
		
		if ( future != null ) {
			mWorkerEvent.setFuture(future);
		}
		
		return mWorkerEvent;
	}
	
	/**
	 * 取消注册监听
	 * @param ehl EventHandListener
	 */
	public void unRegister(EventHandListener ehl) {
		// The key is recomputed the same way as in register, so the same listener object must be
		// passed for removal to match.
		String key = EventBus.buildKeyByObject(ehl);
		LogUtil.i(TAG, "unRegister(),key=" + key );
		eventHandListenerMap.remove(key);
		
		// Handler callbacks recorded under this listener's key are removed along with the key
		// itself.
		List<Runnable> runnableList = futureMap.get(key);
		if ( runnableList != null ) {
			if ( runnableList.size() > 0 ) {
				for ( Runnable r : runnableList ) {
					workHandler.removeCallbacks(r);
				}
			}
			futureMap.remove(key);
		}
	}
}
