/*
 * Models one selectable year for the birthday wheel: a year label plus twelve Month entries, each
 * holding its Day entries with zero-padded labels such as "03月" and "09日". Day counts follow the
 * length of each month. February's length depends on the integer year passed to the constructor.
 */
package com.melnorio.travel.widget.wheel.model;

import java.util.ArrayList;
import java.util.List;

public class BirthdayVO {

	private String year;
	private List<Month> months;
	private int iYear;

	public static class Month {
		private String month;
		private List<Day> days;
		public String getMonth() {
			return month;
		}
		/**
		 * Pads single digits so labels line up: 7 becomes "07月" while 11 stays "11月".
		 */
		public void setMonth(int month) {
            if(month<10){
                this.month ="0"+month+"月";
            }else {
                this.month = month + "月";
            }
		}
		public List<Day> getDays() {
			return days;
		}
		public void setDays(List<Day> days) {
			this.days = days;
		}

		public static class Day {
			private String day;
			public String getDay() {
				return day;
			}
			/**
			 * Same padding as months: 8 becomes "08日", 25 stays "25日".
			 */
			public void setDay(int day) {
                if(day<10){
                    this.day = "0"+day + "日";
                }else {
                    this.day = day + "日";
                }		}
		}
	}

	/**
	 * Only iYear is set here, for the leap-year test. The label returned by getYear stays null
	 * until setYear is called, for example setYear(1990) gives "1990年".
	 */
	public BirthdayVO(int year) {
		iYear = year;
		setMonths(getMonths());
	}

	public String getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year + "年";
	}

	/**
	 * Builds a fresh list of twelve months on each call and stores it in months, so every caller
	 * gets new Month and Day objects. Months 1, 3, 5, 7, 8, 10 and 12 get 31 days, and months 4,
	 * 6, 9 and 11 get 30.
	 */
	public List<Month> getMonths() {
		this.months = new ArrayList<Month>();
		for (int i = 1; i < 13; i++) {
			Month month = new Month();
			month.setMonth(i);
			List<Month.Day> days = new ArrayList<Month.Day>();
			switch (i) {
			case 1 :
			case 3 :
			case 5 :
			case 7 :
			case 8 :
			case 10 :
			case 12 :
				for (int j = 1; j < 32; j++) {
					Month.Day day = new Month.Day();
					day.setDay(j);
					days.add(day);
				}
				break;
			// February: the leap test below gives 29 days for 2000 and 2024, and 28 days for 1900,
			// which is divisible by 100 but not by 400.
			case 2 :
				// 闰年
				if (iYear % 400 == 0 || (iYear % 4 == 0 && iYear % 100 != 0)) {
					for (int j = 1; j < 30; j++) {
						Month.Day day = new Month.Day();
						day.setDay(j);
						days.add(day);
					}
				} else {
					for (int j = 1; j < 29; j++) {
						Month.Day day = new Month.Day();
						day.setDay(j);
						days.add(day);
					}
				}
				break;
			case 4 :
			case 6 :
			case 9 :
			case 11 :
				for (int j = 1; j < 31; j++) {
					Month.Day day = new Month.Day();
					day.setDay(j);
					days.add(day);
				}
				break;

			default :
				break;
			}
			month.setDays(days);
			months.add(month);
		}
		return months;
	}

	public void setMonths(List<Month> months) {
		this.months = months;
	}


}
