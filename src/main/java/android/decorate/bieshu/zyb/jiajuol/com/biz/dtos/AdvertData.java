/*
 * Holds one advert's begin and end dates, flash time and URL, all as raw strings. Nothing parses
 * or checks them, so callers convert the dates and time themselves.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

public class AdvertData {
	private String begin_date;
	private String end_date;
	private String flash_time;
	private String url;
	
	public String getBegin_date() {
		return begin_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public String getFlash_time() {
		return flash_time;
	}
	public String getUrl() {
		return url;
	}
	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public void setFlash_time(String flash_time) {
		this.flash_time = flash_time;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
	
}
