/*
 * Holds the locals and resume point of Machine.execute while it is suspended, so that method can
 * continue where it left off.
 */
package coroutine;

import app.semaphore.Semaphore;

import java.util.Iterator;
import java.util.Map;

import suspending.ContinuationImpl;

public final class MachineContinuation extends ContinuationImpl
{
	public Object result;
	/**
	 * This is the resume point read by execute. invokeSuspend sets its sign bit before
	 * re-entering.
	 */
	public int label;
	public final Machine owner;
	public Iterator iterator;
	public State state;
	public Map savedMap;
	public Semaphore collector;
	public Map map;
	public Object savedResult;

	public MachineContinuation(Machine owner, ContinuationImpl continuation)
	{
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		result = obj;
		label |= Integer.MIN_VALUE;
		return owner.execute(this);
	}
}
