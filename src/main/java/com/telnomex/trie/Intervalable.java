package com.telnomex.trie;

/**
 * 为了使代码之间耦合度更低，而提供一个类。所需要查询的对象本身必须实现这个接口。
 */
public interface Intervalable extends Comparable<Object> {

	/**
	 * Get the starting point of this interval.
	 * 
	 * @return the start
	 */
	public int getStart();

	/**
	 * Get the ending point of this interval.
	 * 
	 * @return the end
	 */
	public int getEnd();
	
	/**
	 * Implementers decide how size relates to getStart and getEnd; nothing here fixes it.
	 */
	public int size();
	
}
