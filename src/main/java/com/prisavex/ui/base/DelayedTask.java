/*
 * Wraps a Handler that posts one Runnable after a delay, with pause and resume controlling whether
 * it is posted. schedule creates the Handler on first use and keeps that task and delay. cancel
 * removes pending posts of the task. release also drops the Handler, so the next schedule starts
 * afresh with a new task.
 */
package com.prisavex.ui.base;

import android.os.Handler;

public class DelayedTask
{
	private Handler handler_delay = null;
	private boolean enable = false;
	private boolean pending = false;
	private Runnable task = null;
	private int delay = 0;
	
	public void resumePending()
	{
		if( handler_delay != null)
		{
			// 延迟发送消息，接着完成任务
			if (enable)
			{
				if (!pending)
					handler_delay.postDelayed(task, delay);
			}
			// 暂停状态下只发送空消息
			else
				handler_delay.postDelayed(null, 0);
		}
	}
	
	// 延迟一定时间后执行一次任务
	public void schedule(Runnable task, int delay)
	{
		if (task != null) 
		{
			if ((delay >= 0)) 
			{
				// Task and delay are captured only when no Handler exists, so later calls repost
				// the first task with the new delay until release.
				if(handler_delay == null)
				{
					handler_delay = new Handler();
					this.task = task;
					this.delay = delay;
					this.enable = true;
					this.pending = false;
				}
				if (this.enable)
					handler_delay.postDelayed(this.task,delay);
				else
					handler_delay.postDelayed(null,0);
			}
		}
	}
	
	public void pause()
	{
		this.enable = false;
		this.pending = true;
	}
	public void resume()
	{
		this.enable = true;
		// The stored task is reposted only if pause ran since the last resume, because
		// resumePending posts it only once pending is cleared.
		if (this.pending) 
		{
			this.pending = false;
			resumePending();
		}
	}
	public void cancel()
	{
		if (handler_delay != null)
			handler_delay.removeCallbacks(this.task);
	}
	public void release()
	{
		this.enable = false;
		if (handler_delay != null) 
		{
			handler_delay.removeCallbacks(this.task);
			handler_delay = null;
		}
	}
}
