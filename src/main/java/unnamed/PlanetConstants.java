package unnamed;

/**
 * The orbital figures of the bodies of the planet list and the perturbations of the Moon,
 * Jupiter, Saturn and Uranus; computeAll computes every body for the instant and place of
 * AstroConstants.
 */
public final class PlanetConstants {
	/**
	 * mean anomaly + 90°, as Planet.setElements publishes it
	 */
	public static Decimal jupiterMeanLongitude, saturnMeanLongitude, uranusMeanLongitude;

	/**
	 * N, i, w, a, e and M, each as a value and its change a day (a century for Pluto), degrees
	 * and AU (Earth radii for the Moon).
	 */
	private static final String[][] ELEMENTS = {
		{"0", "0", "0", "0", "282.9404", "0.0000470935", "1", "0", "0.016709", "-0.000000001151", "356.0470", "0.9856002585"},
		{"125.1228", "-0.0529538083", "5.1454", "0", "318.0634", "0.1643573223", "60.2666", "0", "0.054900", "0", "115.3654", "13.0649929509"},
		{"48.3313", "0.0000324587", "7.0047", "0.0000000500", "29.1241", "0.0000101444", "0.387098", "0", "0.205635", "0.000000000559", "168.6562", "4.0923344368"},
		{"76.6799", "0.0000246590", "3.3946", "0.0000000275", "54.8910", "0.0000138374", "0.723330", "0", "0.006773", "-0.000000001302", "48.0052", "1.6021302244"},
		{"49.5574", "0.0000211081", "1.8497", "-0.0000000178", "286.5016", "0.0000292961", "1.523688", "0", "0.093405", "0.000000002516", "18.6021", "0.5240207766"},
		{"100.4542", "0.0000276854", "1.3030", "-0.0000001557", "273.8777", "0.0000164505", "5.20256", "0", "0.048498", "0.000000004469", "19.8950", "0.0830853001"},
		{"113.6634", "0.0000238980", "2.4886", "-0.0000001081", "339.3939", "0.0000297661", "9.55475", "0", "0.055546", "-0.000000009499", "316.9670", "0.0334442282"},
		{"74.0005", "0.000013978", "0.7733", "0.000000019", "96.6612", "0.000030565", "19.18171", "-0.0000000155", "0.047318", "0.00000000745", "142.5905", "0.011725806"},
		{"131.7806", "0.000030173", "1.7700", "-0.000000255", "272.8461", "-0.000006027", "30.05826", "0.00000003313", "0.008606", "0.00000000215", "260.2471", "0.005995147"},
		// Pluto, from its J2000 figures: N = Ω + 1.396971 T (precession), w = ϖ - Ω, M = L - ϖ.
		{"110.30393684", "1.38513618", "17.14001206", "0.00004818", "113.76497945", "-0.0287946", "39.48211675", "-0.00031596", "0.24882730", "0.00005170", "14.86012204", "145.24843457"}
	};

	/**
	 * Perturbation terms: {coefficient in thousandths, a multiple of each angle, a phase in
	 * tenths of a degree}, each term the coefficient times the sine of the sum. A cosine is a sine
	 * with 90° more phase.
	 * The Moon's angles are Mm, D, Ms, F; the planets' Mj, Msat, Mu.
	 */
	private static final int[][] MOON_LONGITUDE = {
		{-1274, 1, -2, 0, 0, 0}, {658, 0, 2, 0, 0, 0}, {-186, 0, 0, 1, 0, 0},
		{-59, 2, -2, 0, 0, 0}, {-57, 1, -2, 1, 0, 0}, {53, 1, 2, 0, 0, 0}, {46, 0, 2, -1, 0, 0},
		{41, 1, 0, -1, 0, 0}, {-35, 0, 1, 0, 0, 0}, {-31, 1, 0, 1, 0, 0}, {-15, 0, -2, 0, 2, 0},
		{11, 1, -4, 0, 0, 0}};
	private static final int[][] MOON_LATITUDE = {
		{-173, 0, -2, 0, 1, 0}, {-55, 1, -2, 0, -1, 0}, {-46, 1, -2, 0, 1, 0},
		{33, 0, 2, 0, 1, 0}, {17, 2, 0, 0, 1, 0}};
	private static final int[][] MOON_DISTANCE = {{-580, 1, -2, 0, 0, 900}, {-460, 0, 2, 0, 0, 900}};
	private static final int[][] JUPITER_LONGITUDE = {
		{-332, 2, -5, 0, -676}, {-56, 2, -2, 0, 210}, {42, 3, -5, 0, 210}, {-36, 1, -2, 0, 0},
		{22, 1, -1, 0, 900}, {23, 2, -3, 0, 520}, {-16, 1, -5, 0, -690}};
	private static final int[][] SATURN_LONGITUDE = {
		{812, 2, -5, 0, -676}, {-229, 2, -4, 0, 880}, {119, 1, -2, 0, -30}, {46, 2, -6, 0, -690},
		{14, 1, -3, 0, 320}};
	private static final int[][] SATURN_LATITUDE = {{-20, 2, -4, 0, 880}, {18, 2, -6, 0, -490}};
	private static final int[][] URANUS_LONGITUDE = {
		{40, 0, 1, -2, 60}, {35, 0, 1, -3, 330}, {-15, 1, 0, -1, 200}};
	private static final int[][] NONE = {};

	private static final Decimal NINETY = new Decimal(90);

	/**
	 * Computes every body of the planet list for the instant and place of AstroConstants: the
	 * Sun first, whose statics the others read.
	 * @return the bodies in the list's order, each with its page in output
	 */
	public static Planet[] computeAll() {
		Planet.obliquityComplement = DecimalMath.subtract(NINETY, AstroConstants.obliquity);
		Planet[] bodies = {new SunPlanet(), new Planet("Moon"), new Planet("Mercury"),
			new Planet("Venus"), new Planet("Mars"), new Planet("Jupiter"), new Planet("Saturn"),
			new Planet("Uranus"), new Planet("Neptune"), new Planet("Pluto")};
		for (int b = 0; b < bodies.length; b++) {
			Decimal t = b == 9 ? AstroConstants.julianCenturies : AstroConstants.dayNumber;
			// Planet's formulas take 90° - N, 90° - i, 90° - w and M + 90°.
			bodies[b].setElements(complement(element(b, 0, t)), complement(element(b, 1, t)),
				complement(element(b, 2, t)), element(b, 3, t), element(b, 4, t),
				DecimalMath.add(element(b, 5, t), NINETY));
		}
		Planet sun = bodies[0], moon = bodies[1];
		Decimal moonNode = complement(moon.ascendingNode);
		// mean longitudes L = M + w (+ N), from the fields setElements filled
		Decimal sunLongitude = DecimalMath.add(anomaly(sun.meanLongitude), complement(sun.argumentOfPerihelion));
		Decimal moonLongitude = DecimalMath.add(DecimalMath.add(anomaly(moon.meanLongitude),
			complement(moon.argumentOfPerihelion)), moonNode);
		Decimal elongation = IntMath.normalizeAngle(DecimalMath.subtract(moonLongitude, sunLongitude));
		Decimal[] moonAngles = {anomaly(moon.meanLongitude), elongation, anomaly(sun.meanLongitude),
			IntMath.normalizeAngle(DecimalMath.subtract(moonLongitude, moonNode))};
		Decimal[] planetAngles = {anomaly(jupiterMeanLongitude), anomaly(saturnMeanLongitude),
			anomaly(uranusMeanLongitude)};
		for (int b = 0; b < bodies.length; b++) {
			Planet p = bodies[b];
			p.computeCoordinates();
			if (p.name == "Sun") {
				// SunPlanet keeps 90° - λ, which its statics need; the page shows λ.
				p.eclipticLongitude = IntMath.normalizeAngle(complement(p.eclipticLongitude));
			} else if (p.name == "Moon") {
				perturb(p, moonAngles, MOON_LONGITUDE, MOON_LATITUDE, MOON_DISTANCE);
			} else if (p.name == "Jupiter") {
				perturb(p, planetAngles, JUPITER_LONGITUDE, NONE, NONE);
			} else if (p.name == "Saturn") {
				perturb(p, planetAngles, SATURN_LONGITUDE, SATURN_LATITUDE, NONE);
			} else if (p.name == "Uranus") {
				perturb(p, planetAngles, URANUS_LONGITUDE, NONE, NONE);
			}
			p.computePhysicalData();
			int[] horizontal = AstroConstants.toHorizontal(p.rightAscension, p.declination);
			p.azimuth = horizontal[0];
			p.altitude = horizontal[1];
			p.visible = p.altitude > 0;
			p.formatInfo();
		}
		return bodies;
	}

	/**
	 * Adds the perturbations to the λ, β and distance that computeCoordinates left, and computes
	 * the geocentric position from them; λ and β stay in the two fields.
	 */
	private static void perturb(Planet p, Decimal[] angles, int[][] longitude, int[][] latitude,
		int[][] distance) {
		Decimal lambda = IntMath.normalizeAngle(DecimalMath.add(p.eclipticLongitude, sum(longitude, angles)));
		Decimal beta = DecimalMath.add(p.eclipticLatitude, sum(latitude, angles));
		p.heliocentricDistance = DecimalMath.add(p.heliocentricDistance, sum(distance, angles));
		// computeFromEcliptic reads 90° - λ and 90° - β.
		p.eclipticLongitude = complement(lambda);
		p.eclipticLatitude = complement(beta);
		p.computeFromEcliptic();
		p.eclipticLongitude = lambda;
		p.eclipticLatitude = beta;
	}

	private static Decimal sum(int[][] terms, Decimal[] angles) {
		Decimal total = new Decimal();
		for (int t = 0; t < terms.length; t++) {
			int[] term = terms[t];
			Decimal angle = new Decimal(term[term.length - 1], 1);
			for (int k = 0; k < angles.length; k++) {
				angle = DecimalMath.add(angle, DecimalMath.multiplyByInt(term[k + 1], angles[k]));
			}
			total = DecimalMath.add(total, DecimalMath.multiply(new Decimal(term[0], 3), IntMath.sin(angle)));
		}
		return total;
	}

	/**
	 * @return element k (N, i, w, a, e, M) of body b at time t
	 */
	private static Decimal element(int b, int k, Decimal t) {
		return DecimalMath.add(new Decimal(ELEMENTS[b][2 * k]),
			DecimalMath.multiply(new Decimal(ELEMENTS[b][2 * k + 1]), t));
	}

	/**
	 * @return 90° - x, which also turns such a field back into the angle
	 */
	private static Decimal complement(Decimal x) {
		return DecimalMath.subtract(NINETY, x);
	}

	/**
	 * @return the mean anomaly M from a meanLongitude field (M + 90°)
	 */
	private static Decimal anomaly(Decimal meanLongitude) {
		return DecimalMath.subtract(meanLongitude, NINETY);
	}
}
