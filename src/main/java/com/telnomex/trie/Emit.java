/*
 * Match value whose offsets both count as inside the match; values sort by start, then by end, and
 * compare and test equality against any Intervalable, not only against another Emit.
 */
package com.telnomex.trie;

/**
 * 一次匹配：关键词和它在文本中的起止位置（包含两端）。起止位置相同的两个匹配相等。
 */
public class Emit implements Intervalable {

	private final int start;

	private final int end;

	private final String keyword;

	public Emit(int start, int end, String keyword) {
		this.start = start;
		this.end = end;
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public int size() {
		// Both ends are inclusive, so a match from 3 to 5 covers 3 characters.
		return end - start + 1;
	}

	@Override
	public int compareTo(Object o) {
		Intervalable other = (Intervalable) o;
		int comparison = start - other.getStart();
		return comparison != 0 ? comparison : end - other.getEnd();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Intervalable)) {
			return false;
		}
		Intervalable other = (Intervalable) o;
		return start == other.getStart() && end == other.getEnd();
	}

	@Override
	public int hashCode() {
		// Uses only start and end, as equals does, so equal matches share a hash; start 105 and
		// end 7 give 5 + 7 = 12.
		return start % 100 + end % 100;
	}

	@Override
	public String toString() {
		return start + ":" + end + "=" + keyword;
	}
}
