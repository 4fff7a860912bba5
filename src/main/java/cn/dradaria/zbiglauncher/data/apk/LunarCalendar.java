package cn.dradaria.zbiglauncher.data.apk;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.Time;

import cn.dradaria.zbiglauncher.R;

public final class LunarCalendar {
	private Context context;
	private String[] dayNames;
	private String yearSuffix;
	private String monthSuffix;
	private String lunarText;
	private String leapPrefix;
	private int year;
	private int month;
	private int day;
	private int lunarYearIndex;
	private int lunarMonth;
	private int lunarDay;

	private final int baseYear = 1901;
	private final int baseMonth = 1;
	private final int baseDay = 1;
	private final int startOffset = 0;

	private final int baseIndex = 4597;
	private final int lastMonth = 11;
	private final int lastDay = 11;
	private int[] leapMonthYears = {};
	private final char[] monthDays = {};

	// Two entries per lunar year: the low bits flag 29-day months (1-8 in the
	// first, 9-12 in the second), the high nibble of the second holds the leap month.
	private final char[] leapData = {};

	public LunarCalendar(Context context, Time time) {
		this.context = context;
		Resources resources = this.context.getResources();
		this.dayNames = resources.getStringArray(R.array.day_name);
		this.yearSuffix = resources
				.getString(R.string.date_name_year_suffix);
		this.monthSuffix = resources
				.getString(R.string.date_name_month_suffix);
		this.leapPrefix = resources
				.getString(R.string.date_name_lunar_leap_prefix);
		int i = time.year;
		int j = 1 + time.month;
		int k = time.monthDay;
		this.year = i;
		this.month = j;
		this.day = k;
		this.lunarYearIndex = 0;
		this.lunarMonth = 0;
		this.lunarDay = 0;
		calculate();
	}

	private int getLunarMonthDays(int year, int month) {
		int index = year - this.baseIndex + 0;
		if ((0 < month) && (month <= 8)) {
			if ((this.leapData[(2 * index)] >> month - 1 & 1) == 1)
				return 29;
		} else if ((9 <= month) && (month <= 12)) {
			if ((this.leapData[(2 * index + 1)] >> month - 9 & 1) == 1)
				return 29;
		} else {
			int leapMonth = 0xF & this.leapData[(2 * index + 1)] >> 4;
			if (leapMonth == Math.abs(month)) {
				for (int m = 0; m < this.leapMonthYears.length; m++) {
					if (this.leapMonthYears[m] == index)
						return 30;
				}
				return 29;
			}
			return 0;
		}
		return 30;
	}

	private static boolean isLeapYear(int year) {
		boolean bool = year % 4 == 0;
		if (year % 100 == 0)
			bool = false;
		if (year % 400 == 0)
			bool = true;
		return bool;
	}

	// Counts the days since the reference date and walks the lunar months forward.
	private int calculate() {
		int startYear = 1901;
		if ((this.year < 1901) || (this.year > 2100))
			return 1;
		this.lunarYearIndex = this.baseIndex;
		this.lunarMonth = 11;
		this.lunarDay = 11;
		if (this.year >= 2000) {
			startYear = 2000;
			this.lunarYearIndex = 4696;
			this.lunarMonth = 11;
			this.lunarDay = 25;
		}
		int days = 0;
		for (int y = startYear; y < this.year; y++) {
			days += 365;
			if (isLeapYear(y))
				days++;
		}
		for (int m = 1; m < this.month; m++) {
			int monthLength = this.monthDays[(m - 1)];
			if ((m == 2) && (isLeapYear(this.year)))
				monthLength++;
			days += monthLength;
		}
		this.lunarDay = days + (this.day - 1) + this.lunarDay;
		int daysInMonth = getLunarMonthDays(this.lunarYearIndex,
				this.lunarMonth);
		int leapMonth = getLeapMonth(this.lunarYearIndex, this.lunarMonth);

		while (this.lunarDay > daysInMonth) {
			if (Math.abs(leapMonth) < Math.abs(this.lunarMonth)) {
				this.lunarYearIndex++;
			}
			this.lunarMonth = leapMonth;
			this.lunarDay -= daysInMonth;
			daysInMonth = getLunarMonthDays(this.lunarYearIndex,
					this.lunarMonth);
			leapMonth = getLeapMonth(this.lunarYearIndex, this.lunarMonth);
		}
		String text;
		if (this.lunarMonth < 0) {
			this.lunarMonth = Math.abs(this.lunarMonth);
			if ((this.lunarDay <= 10) && (0 < this.lunarDay)) {
				text = this.leapPrefix
						+ this.dayNames[(this.lunarMonth - 1)]
						+ this.yearSuffix + this.monthSuffix
						+ this.dayNames[(this.lunarDay - 1)];
			} else {
				if (this.yearSuffix.isEmpty()) {
					this.yearSuffix = ".";
				}
				text = this.leapPrefix
						+ this.dayNames[(this.lunarMonth - 1)]
						+ this.yearSuffix + this.dayNames[(this.lunarDay - 1)];
			}
		} else if ((this.lunarDay <= 10) && (0 < this.lunarDay)) {
			text = this.dayNames[(this.lunarMonth - 1)]
					+ this.yearSuffix + this.monthSuffix
					+ this.dayNames[(this.lunarDay - 1)];
		} else {
			if (this.yearSuffix.isEmpty()) {
				this.yearSuffix = ".";
			}
			text = this.dayNames[(this.lunarMonth - 1)]
					+ this.yearSuffix + this.dayNames[(this.lunarDay - 1)];
		}
		new Time().set(this.day, this.month - 1, this.year);
		this.lunarText = text;
		return 0;
	}

	// Returns the month following the given one; a leap month is returned negative.
	private int getLeapMonth(int year, int month) {
		int i = Math.abs(month) + 1;
		int j = year - this.baseIndex + 0;
		if (month > 0) {
			int k = 0xF & this.leapData[(2 * j + 1)] >> 4;
			if (k == month)
				i = -month;
		}
		if (i == 13)
			i = 1;
		return i;
	}

	public final String getLunarText() {
		return this.lunarText;
	}
}
