/*
 * Marks whether results are absent, available or finished.
 */
package com.iflytek.msc.result;

/**
 * @brief 结果状态
 */
public enum ResultState
{
	noResult, hasResult, resultOver;
}
