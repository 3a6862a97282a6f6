package unnamed;

/**
* Simple record of a location entry with its list indices.
*/
public final class LocationRecord {
	public String city, region, zone;
	public int selectedIndex;
	public int initialIndex;
	public int maxIndex;
	public int defaultIndex;
    public boolean enabled;

	/**
	* Initializes new instances on this class with the specified parameters.
	*/
	public LocationRecord(String city, String region, int initialIndex,
	int maxIndex, String zone) {
	    this.city = city;
		this.region = region;
	    this.initialIndex = initialIndex;
		// selectedIndex starts at initialIndex and defaultIndex at maxIndex. Every record starts
		// enabled.
		this.selectedIndex = this.initialIndex;
	    this.maxIndex = maxIndex;
		this.defaultIndex = this.maxIndex;
	    this.enabled = true;
		this.zone = zone;
	}

}
