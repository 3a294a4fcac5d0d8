/*
 * Queues touch events in a fixed ring of 40 preallocated CCTouchEvent objects and later hands
 * them, in arrival order, to registered ITouch handlers. onTouchEvent fills the ring only after
 * init has enabled it, and processEvents drains it through dispatch. In dispatch, the first
 * handler that accepts an event keeps receiving later events until it declines one.
 */
package com.game.basketballshoot.input;

import android.view.MotionEvent;

import com.rabbit.gbd.utils.Array;

public class CCSingleTouchDispatcher {
	public ITouch		currentTouch;

	public Array touchList;

	public boolean		enabled;

	private static final int  KEY_MAX_EVENTS=40;

	public int readIndex;
	public int writeIndex;
	public CCTouchEvent []	eventQueue;
	
	public CCSingleTouchDispatcher() {
		enabled = false;
		touchList = new Array( 20 );
		
		eventQueue = new CCTouchEvent[KEY_MAX_EVENTS];
		for( int i=0; i<KEY_MAX_EVENTS; ++i ) {
			eventQueue[i] = new CCTouchEvent();
		}
	}
	
	public boolean onTouchEvent(MotionEvent event ) {
    	if (enabled) {
    		enqueueEvent( event );
        } 
    	
    	return true;
	}
	
	public final void enqueueEvent(MotionEvent event) {
		// Slots are reused rather than allocated. If 40 events arrive before processEvents runs,
		// writeIndex returns to readIndex and the queue reads as empty.
		eventQueue[writeIndex].set(0, event.getAction(), event.getX(), event.getY());
		++writeIndex;
		if( writeIndex >= KEY_MAX_EVENTS ) {
			writeIndex = 0;
		}
	}
	
	public final void processEvents() {
		
		while( readIndex != writeIndex ) {
			dispatch( eventQueue[readIndex] );
			++readIndex;
			if( readIndex >= KEY_MAX_EVENTS ) {
				readIndex = 0;
			}
		}
	}

	public final void dispatch( CCTouchEvent event ) {
		if( null == currentTouch ) {
			// 没有指定的控制者，进行询问
			final int size = touchList.size;
			for( int i=0; i<size; ++i ) {
				ITouch itouch = (ITouch)touchList.get( i );
				if( itouch.handleTouch( event ) ) {
					currentTouch = itouch;
					break;
				}
			}
		} else {
			// A false return releases the captured handler, so the next event is offered to the
			// whole list again.
			if( !currentTouch.handleTouch( event )) {
				currentTouch = null;
			}
		}
	}
	
	public final void addTouch( ITouch touch ) {
		touchList.add( touch );
	}
	
	public final void clearTouchList() {
		touchList.clear();
	}
	
	public final void init() {
		enabled = true;
		readIndex = 0;
		writeIndex = 0;
		currentTouch = null;
		clearTouchList();
	}
}
