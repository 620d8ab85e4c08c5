package com.telnomex.bondModel;

/**
 * 分词时的词间关联集合；调用方只创建空的实例交给 KeywordSegment
 */
public class BondColl {
}
