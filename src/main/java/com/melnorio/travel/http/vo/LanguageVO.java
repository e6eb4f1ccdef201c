package com.melnorio.travel.http.vo;

/**
 * 语言翻译的返回数据
 */
public class LanguageVO {
}
