/*
 * Plain mutable holder that pairs a title and content string with an integer index.
 */
package cn.dradaria.zbiglauncher.tts;

public final class TtsEntry  {

	public String title;
	public String content;
	public int index;

	public TtsEntry() {}

	public TtsEntry(final String title_, final String content_, final int index_) {
		super();
		this.title = title_;
		this.content = content_;
		this.index = index_;
	}

}
