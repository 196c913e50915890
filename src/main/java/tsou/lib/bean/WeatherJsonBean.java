/*
 * Gson target of the weather reply: the forecast under weather0 and the city under city. All
 * values are text, and any part missing from the reply stays null.
 */
package tsou.lib.bean;

public class WeatherJsonBean {

	private Weather weather0;
	private City city;

	public Weather getWeather0() {
		return weather0;
	}

	public City getCity() {
		return city;
	}

	public static class Weather {

		/** Name of the raw resource that pictures this weather. */
		private String logo;
		private String lowest;
		private String highest;

		public String getLogo() {
			return logo;
		}

		public String getLowest() {
			return lowest;
		}

		public String getHighest() {
			return highest;
		}
	}

	public static class City {

		private String city;

		public String getCity() {
			return city;
		}
	}
}
