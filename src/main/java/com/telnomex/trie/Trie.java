/*
 * Wraps an org.ahocorasick trie: addKeyword gathers distinct keywords in insertion order and drops
 * the cached automaton, and parseText builds it lazily from that set and copies each library match
 * into this package's Emit.
 */
package com.telnomex.trie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 多模式匹配：报告每个关键词的每次出现（包括重叠的），匹配由 org.ahocorasick 完成。
 * 关键词保存在本类中，在添加之后的下一次匹配前重建自动机，所以匹配过后仍可继续添加关键词。
 */
public class Trie {

	private Set<String> keywords = new LinkedHashSet<String>();

	private org.ahocorasick.trie.Trie trie;

	/**
	 * 空白关键词被忽略
	 */
	public void addKeyword(String keyword) {
		if (keyword == null || keyword.trim().isEmpty()) {
			return;
		}
		// A duplicate makes add return false, so the built automaton is kept.
		if (keywords.add(keyword)) {
			trie = null;
		}
	}

	public Collection<Emit> parseText(String text) {
		List<Emit> emits = new ArrayList<Emit>();
		// Null text or an empty keyword set returns an empty list without building anything.
		if (text == null || keywords.isEmpty()) {
			return emits;
		}
		org.ahocorasick.trie.Trie current = trie;
		if (current == null) {
			current = org.ahocorasick.trie.Trie.builder().addKeywords(keywords).build();
			trie = current;
		}
		for (org.ahocorasick.trie.Emit emit : current.parseText(text)) {
			emits.add(new Emit(emit.getStart(), emit.getEnd(), emit.getKeyword()));
		}
		return emits;
	}
}
