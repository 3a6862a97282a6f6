/*
 * Models one solar-system body and turns its orbital elements into positions and display figures.
 * A caller sets the elements with setElements, then calls computeCoordinates. It runs computeOrbit
 * (mean longitude to eccentric anomaly through Kepler's equation, then radius and true anomaly)
 * and derives ecliptic coordinates. For bodies other than the Moon, Jupiter, Saturn and Uranus it
 * also derives right ascension, declination and distance from Earth. computeFromEcliptic derives
 * those from an ecliptic longitude and latitude already set. correctParallax, computePhysicalData
 * and formatInfo read these results. State is shared through statics: obliquityComplement and
 * ringTilt here, and the Sun's position and distance in SunPlanet.
 */
package unnamed;

/**
* Base class for all planets.
*/
public class Planet {
	/**
	 * Every method tests this with ==, which compares references. String literals are interned, so
	 * a name passed as a literal matches, but a name built at run time falls through to the
	 * default branches.
	 */
	public String name;
	/**
	 * Reused buffer. formatInfo empties it first, so after that call it holds only that call's
	 * report.
	 */
	public StringBuffer output=new StringBuffer("");
	public Decimal ascendingNode,
					inclination,
					argumentOfPerihelion,
					semiMajorAxis,
					eccentricity,
					meanLongitude,
					trueLongitude,
					trueAnomaly,
					eccentricAnomaly;
	public Decimal heliocentricDistance, geocentricDistance;
	/**
	 * Shared by every body. The obliquity rotation in computeCoordinates, computeFromEcliptic and
	 * SunPlanet reads it, so it must be set before any of them runs.
	 */
	public static Decimal obliquityComplement;
	public Decimal eclipticX, eclipticY, eclipticZ;
	public Decimal equatorialX, equatorialY, equatorialZ;
	public Decimal observerX, observerY, observerZ; 	// cartesian coordinates
	public Decimal rightAscension, declination;
	public Decimal eclipticLongitude, eclipticLatitude;
	/**
	 * Whole numbers that formatInfo converts with AngleUnits.toDecimalDegrees. In this class only
	 * the constructor assigns them, to 0.
	 */
	public int azimuth, altitude, phase;
	public Decimal equatorialDiameter, polarDiameter, elongation, phaseAngle;
	public Decimal magnitude;
	/**
	 * Written by computeRingMagnitude and printed by formatInfo for Saturn. Being static, it holds
	 * the value from the last call.
	 */
	public static Decimal ringTilt;
	public boolean visible = true; // visibility

	/**
	 * Each chained assignment points its fields at a single new Decimal. For example, all nine
	 * orbital fields start as the same object until they are reassigned.
	 */
	public Planet(String name) {
		this.name=name;
		eccentricAnomaly=trueAnomaly=trueLongitude=meanLongitude=
		eccentricity=semiMajorAxis=argumentOfPerihelion=inclination=
		ascendingNode=new Decimal();
		heliocentricDistance= geocentricDistance = new Decimal();
		observerZ=observerY=observerX=equatorialZ=equatorialY=equatorialX=
		eclipticZ=eclipticY=eclipticX=new Decimal();
		rightAscension=declination=new Decimal();
		eclipticLongitude=eclipticLatitude=new Decimal();
		altitude=azimuth=0;
		magnitude=phaseAngle=elongation=polarDiameter=equatorialDiameter=
		new Decimal();
	}
	/**
	* Set the six basic orbital elements. The angles are those the formulas take: 90° less the
	* node, the inclination and the argument of perihelion, and the mean anomaly + 90°.
	*/
	public final void setElements(Decimal ascendingNode, Decimal inclination,
		Decimal argumentOfPerihelion, Decimal semiMajorAxis, Decimal eccentricity, Decimal meanLongitude) {
		// Only the node, the argument of perihelion and the mean longitude are normalized.
		this.ascendingNode = IntMath.normalizeAngle(ascendingNode);
		this.inclination=inclination;
		this.argumentOfPerihelion = IntMath.normalizeAngle(argumentOfPerihelion);
		this.semiMajorAxis=semiMajorAxis;
		this.eccentricity=eccentricity;
		this.meanLongitude=IntMath.normalizeAngle(meanLongitude);
		// Copies these three mean longitudes to PlanetConstants for other code to read. Setting
		// elements for any other body leaves them unchanged.
		if(name == "Jupiter") {
			PlanetConstants.jupiterMeanLongitude=this.meanLongitude;
		} else if(name == "Saturn") {
			PlanetConstants.saturnMeanLongitude=this.meanLongitude;
		} else if(name == "Uranus") {
			PlanetConstants.uranusMeanLongitude=this.meanLongitude;
		}
	}
	/**
	* Computes the true longitude, then solves Kepler's equation
	* and the orbital radius.
	*/
	public final void computeOrbit() {
		// Example: a mean longitude of 100°, a node of 50° and an argument of 300° sum to 450°,
		// which normalizes to 90°.
		trueLongitude=DecimalMath.add(meanLongitude,
					DecimalMath.add(ascendingNode, argumentOfPerihelion));
		trueLongitude=IntMath.normalizeAngle(trueLongitude);
		// Order matters: solveKepler fills eccentricAnomaly, and computeRadius reads it.
		solveKepler();
		computeRadius();
	}
	/**
	* Tilt of Saturn's rings.
	* Stores the tilt in ringTilt and returns the rings' contribution
	* to Saturn's magnitude.
	*/
	public final Decimal computeRingMagnitude()
	{
		Decimal ringInclination,longitudeNA,temp;
		ringInclination = new Decimal("28.06");
		// Grows linearly with AstroConstants.julianCenturies, at 0.0000382 per unit.
		longitudeNA = DecimalMath.add(new Decimal("169.51"),
				DecimalMath.multiply(new Decimal("0.0000382"),
				AstroConstants.julianCenturies));
		//Compute the tilt B of the rings, where:
		//sinB=sin(ip)(cosb)sin(eol-Omega)-cos(ip)sin(b)
		temp = DecimalMath.subtract(DecimalMath.multiply(DecimalMath.multiply(IntMath.sin(ringInclination),
				IntMath.cos(eclipticLatitude)),
				IntMath.sin(DecimalMath.subtract(eclipticLongitude, longitudeNA))),
				DecimalMath.multiply(IntMath.cos(ringInclination),
				IntMath.sin(eclipticLatitude)));
		// Needs eclipticLongitude and eclipticLatitude from an earlier coordinate pass. Otherwise
		// it works on the constructor's initial values.
		ringTilt = IntMath.asin(temp);
		// Ring term -2.6·sin|B| + 1.2·sin²B. At a tilt of 0 it is 0.
		temp=DecimalMath.add(DecimalMath.multiply(new Decimal("-2.6"),
					IntMath.sin(DecimalMath.abs(ringTilt))),
					DecimalMath.multiply(new Decimal("1.2"),
					DecimalMath.multiply(IntMath.sin(ringTilt),
					IntMath.sin(ringTilt))));
		// Example: a tilt of 30° gives −2.6·0.5 + 1.2·0.25 = −1.0, which lowers Saturn's magnitude
		// by one.
		return temp;
	}
	/**
	* Calculate planet's equatorial and polar diameters
	*/
	public final void computePhysicalData() {
		// Each diameter is a constant divided by the distance from Earth, so it shrinks as the
		// body recedes. Jupiter at 5 AU gives 196.94 / 5 = 39.388 equatorial, which formatInfo
		// prints as 39.4.
		if(name == "Mercury") {
			polarDiameter = equatorialDiameter = DecimalMath.divide(new Decimal("6.74"), geocentricDistance);
		} else if(name == "Venus") {
			polarDiameter = equatorialDiameter = DecimalMath.divide(new Decimal("16.92"), geocentricDistance);
		} else if(name == "Mars") {
			// equatorial diameter
			equatorialDiameter = DecimalMath.divide(new Decimal("9.36"), geocentricDistance);
			// polar diameter
			polarDiameter = DecimalMath.divide(new Decimal("9.28"), geocentricDistance);
		} else if(name == "Jupiter") {
			equatorialDiameter = DecimalMath.divide(new Decimal("196.94"), geocentricDistance);
			polarDiameter = DecimalMath.divide(new Decimal("185.08"), geocentricDistance);
		} else if(name == "Saturn") {
			equatorialDiameter = DecimalMath.divide(new Decimal("165.6"), geocentricDistance);
			polarDiameter = DecimalMath.divide(new Decimal("150.8"), geocentricDistance);
		} else if(name == "Uranus") {
			equatorialDiameter = DecimalMath.divide(new Decimal("65.8"), geocentricDistance);
			polarDiameter = DecimalMath.divide(new Decimal("62.1"), geocentricDistance);
		} else if(name == "Neptune") {
			equatorialDiameter = DecimalMath.divide(new Decimal("62.2"), geocentricDistance);
			polarDiameter = DecimalMath.divide(new Decimal("60.9"), geocentricDistance);
		} else if(name == "Sun") {
			polarDiameter = equatorialDiameter = DecimalMath.divide(new Decimal("1919.26"), geocentricDistance);
		} else if(name == "Moon") {
			// The Moon divides 1873.7 × 60 = 112422 by heliocentricDistance, the same field
			// correctParallax uses for it, not by geocentricDistance.
			polarDiameter = equatorialDiameter = DecimalMath.divide(DecimalMath.multiply(new Decimal("1873.7"), new Decimal("60")), heliocentricDistance);
		} else if(name == "Pluto") {
			polarDiameter = equatorialDiameter = DecimalMath.divide(new Decimal("3.28"), geocentricDistance);
		} else {
			// Any unlisted name ends up with null diameters.
			equatorialDiameter = polarDiameter = null;
		}
		// Calculate planet's (or Moon's) degree elongation
		if(name == "Moon") {
			// sunEclipticLongitude holds 90° - λ of the Sun: cos elongation = cos(λ - λsun)·cos β.
			elongation = IntMath.acos(DecimalMath.multiply(IntMath.sin(DecimalMath.add(SunPlanet.sunEclipticLongitude, eclipticLongitude)), IntMath.cos(eclipticLatitude)));
			// Example: an elongation of 180° gives a phase angle of 0°. The phase below is
			// round(100·(1 + cos phaseAngle)/2), so 0° gives 100% and 90° gives 50%.
			phaseAngle = DecimalMath.subtract(new Decimal(180), elongation);
		} else {
			// Law of cosines in the triangle formed by the Sun, Earth and the body, with R the
			// distance from Earth and r the distance from the Sun. cos elongation = (sunDistance²
			// + R² − r²)/(2·R·sunDistance), and cos phaseAngle = (r² + R² − sunDistance²)/(2·R·r).
			// Example: r 1.5, R 1 and sunDistance 1 give an elongation cosine of −0.125, about
			// 97°.
			elongation = IntMath.acos(DecimalMath.divide((DecimalMath.subtract(DecimalMath.add((DecimalMath.multiply(SunPlanet.sunDistance, SunPlanet.sunDistance)), (DecimalMath.multiply(geocentricDistance, geocentricDistance))), (DecimalMath.multiply(heliocentricDistance, heliocentricDistance)))), (DecimalMath.multiply((DecimalMath.multiplyByInt(2, geocentricDistance)), SunPlanet.sunDistance))));
			// Calculate planet's phase angle
			phaseAngle = IntMath.acos(DecimalMath.divide(DecimalMath.subtract(DecimalMath.add(DecimalMath.multiply(heliocentricDistance, heliocentricDistance), DecimalMath.multiply(geocentricDistance, geocentricDistance)), DecimalMath.multiply(SunPlanet.sunDistance, SunPlanet.sunDistance)), DecimalMath.multiply(DecimalMath.multiplyByInt(2, geocentricDistance), heliocentricDistance)));
		}
		// Calculate planet's phase (% illuminated)
		phase = DecimalMath.round(DecimalMath.multiplyByInt(100, DecimalMath.divide(DecimalMath.add(DecimalMath.ONE, IntMath.cos(phaseAngle)), new Decimal(2))), 0).intValue();
		// Calculate planet's (or Moon's) visual magnitude
		if(name == "Mercury") {
			// Each magnitude is a base value plus 5·log10(r·R) plus a phase-angle term. Mercury at
			// r 0.4, R 1 and a phase angle of 0 gives −0.36 + 5·(−0.398) ≈ −2.35. No branch covers
			// the Sun, so its magnitude keeps whatever was set before.
			magnitude=DecimalMath.add(new Decimal("-0.36"), DecimalMath.add(DecimalMath.multiplyByInt(5, IntMath.log10(DecimalMath.multiply(heliocentricDistance, geocentricDistance))), DecimalMath.multiply(new Decimal("0.027"), phaseAngle)));
			// Mercury and Venus add a higher power of the phase angle (the 6th and the 3rd), and
			// the Moon adds the 4th.
			magnitude=DecimalMath.add(magnitude, DecimalMath.multiply(new Decimal("0.00000000000022"), DecimalMath.pow(phaseAngle, 6)));
		} else if (name == "Venus") {
			magnitude=DecimalMath.add(new Decimal("-4.34"), DecimalMath.add(DecimalMath.multiplyByInt(5, IntMath.log10(DecimalMath.multiply(heliocentricDistance, geocentricDistance))), DecimalMath.multiply(new Decimal("0.013"), phaseAngle)));
			magnitude=DecimalMath.add(magnitude, DecimalMath.multiply(new Decimal("0.00000042"), DecimalMath.pow(phaseAngle, 3)));
		} else if (name == "Mars") {
			magnitude=DecimalMath.add(new Decimal("-1.51"), DecimalMath.add(DecimalMath.multiplyByInt(5, IntMath.log10(DecimalMath.multiply(heliocentricDistance, geocentricDistance))), DecimalMath.multiply(new Decimal("0.016"), phaseAngle)));
		} else if (name == "Jupiter") {
			magnitude=DecimalMath.add(new Decimal("-9.25"), DecimalMath.add(DecimalMath.multiplyByInt(5, IntMath.log10(DecimalMath.multiply(heliocentricDistance, geocentricDistance))), DecimalMath.multiply(new Decimal("0.014"), phaseAngle)));
		} else if (name == "Saturn") {
			// The ring term added next reads eclipticLongitude and eclipticLatitude, and it
			// overwrites the static ringTilt.
			magnitude=DecimalMath.add(new Decimal(-9), DecimalMath.add(DecimalMath.multiplyByInt(5, IntMath.log10(DecimalMath.multiply(heliocentricDistance, geocentricDistance))), DecimalMath.multiply(new Decimal("0.044"), phaseAngle)));
			//Saturn is a special case, as its magnitude includes ring brightness
			magnitude=DecimalMath.add(computeRingMagnitude(), magnitude);
		} else if (name == "Uranus") {
			magnitude=DecimalMath.add(new Decimal("-7.15"), DecimalMath.add(DecimalMath.multiplyByInt(5, IntMath.log10(DecimalMath.multiply(heliocentricDistance, geocentricDistance))), DecimalMath.multiply(new Decimal("0.001"), phaseAngle)));
		} else if (name == "Neptune") {
			magnitude=DecimalMath.add(new Decimal("-6.9"), DecimalMath.add(DecimalMath.multiplyByInt(5, IntMath.log10(DecimalMath.multiply(heliocentricDistance, geocentricDistance))), DecimalMath.multiply(new Decimal("0.001"), phaseAngle)));
		} else if (name == "Pluto") {
			// Pluto's magnitude is fixed and does not depend on distance or phase.
			magnitude=new Decimal("14");
		} else if (name == "Moon") {
			// The Moon uses sunDistance in place of its own heliocentricDistance inside the log
			// term.
			magnitude=DecimalMath.add(new Decimal("-21.62"), DecimalMath.add(DecimalMath.multiplyByInt(5, IntMath.log10(DecimalMath.multiply(SunPlanet.sunDistance, geocentricDistance))), DecimalMath.multiply(new Decimal("0.026"), phaseAngle)));
			magnitude=DecimalMath.add(magnitude, DecimalMath.multiply(new Decimal("0.000000004"), DecimalMath.pow(phaseAngle, 4)));
		}
	}
 	/**
 	* Solves the heliocentric distance r and the true anomaly
 	* given the eccentric anomaly.
 	*/
	private void computeRadius() {
		// temp = a·(sin E − e) and temp2 = a·cos E·√(1 − e²) are the two components of the
		// position in the orbit plane, and the radius is their length. Example: a 1, e 0 and E 90°
		// give temp 1, temp2 0 and a radius of 1.
		Decimal temp=DecimalMath.multiply(semiMajorAxis, DecimalMath.subtract(IntMath.sin(eccentricAnomaly), eccentricity));
		Decimal temp2=DecimalMath.multiply(semiMajorAxis, DecimalMath.multiply(IntMath.cos(eccentricAnomaly), IntMath.sqrt(DecimalMath.subtract(DecimalMath.ONE, DecimalMath.multiply(eccentricity, eccentricity)))));
		heliocentricDistance=IntMath.sqrt(DecimalMath.add(DecimalMath.multiply(temp, temp), DecimalMath.multiply(temp2, temp2)));
		trueAnomaly = IntMath.normalizeAngle(IntMath.atan2(temp2,temp));
	}
	/**
	* Iterative procedure to solve Kepler's equation.
	* Note that this method assumes l, e are in decimal form, and that l is
	* also in degrees, not radian.
	*/
	private void solveKepler()
	{
		Decimal step, derivative, next;
	 	int i = 0;

		// Starting estimate M - DEGREES_PER_RADIAN·e·cos M·(1 + e·sin M), where M is the mean
		// longitude in degrees (the mean anomaly + 90°).
		eccentricAnomaly=DecimalMath.add(DecimalMath.ONE,
							DecimalMath.multiply(eccentricity
							, IntMath.sin(meanLongitude)));
		// For e = 0 the correction term is 0, so the estimate is exactly the mean longitude.
		eccentricAnomaly=DecimalMath.subtract(meanLongitude, DecimalMath.multiply(DecimalMath.multiply(DecimalMath.multiply(IntMath.DEGREES_PER_RADIAN,
					eccentricity),IntMath.cos(meanLongitude)),eccentricAnomaly));
		// == compares references, so refinement runs only when max hands back the eccentricity
		// object itself. Otherwise the starting estimate stands.
		if(DecimalMath.max(eccentricity, new Decimal("0.05"))==eccentricity) {
			while (true) {
				// The derivative of the equation with respect to E, which is the Newton divisor.
				derivative=DecimalMath.subtract(DecimalMath.ONE,
					DecimalMath.multiply(eccentricity
					,IntMath.sin(eccentricAnomaly)));
				// Newton step: (E + DEGREES_PER_RADIAN·e·cos E − M) divided by (1 − e·sin E).
				step=DecimalMath.divide(
					DecimalMath.subtract(
						DecimalMath.add(eccentricAnomaly,
						DecimalMath.multiply(
						DecimalMath.multiply(IntMath.DEGREES_PER_RADIAN, eccentricity),
						IntMath.cos(eccentricAnomaly))),
						meanLongitude)
					,derivative);
				next=DecimalMath.subtract(
								eccentricAnomaly, step);
				i++;
				// Stops once a step is under 0.001°; i >= 10 caps the refinement at ten steps.
				if (!DecimalMath.isEqual(DecimalMath.min(DecimalMath.abs(DecimalMath
	        		.subtract(eccentricAnomaly,next)),
	        		new Decimal("0.001")), new Decimal("0.001")) || i >= 10) {
					break;
				}
				eccentricAnomaly=next;
	   		}
			// The last step computed is applied too, whether the loop ended by convergence or at
			// the ten-step cap.
			eccentricAnomaly=next;
		}
	}

	/**
	* Compute the planet's ecliptic and geocentric coordinates
	*/
	public void computeCoordinates() {
		// Refreshes trueAnomaly and heliocentricDistance, which every line below reads.
		computeOrbit();
		// compute the planet's heliocentric position in the ecliptic plane
		Decimal component = DecimalMath.subtract(DecimalMath.multiply(IntMath.sin(ascendingNode),
							IntMath.sin(DecimalMath.add(trueAnomaly,
							argumentOfPerihelion))),
							DecimalMath.multiply(
								DecimalMath.multiply(IntMath.cos(ascendingNode),
								IntMath.cos(DecimalMath.add(trueAnomaly,
								argumentOfPerihelion))),
								IntMath.sin(inclination)));
		// With u = trueAnomaly + argumentOfPerihelion, X = r·(sin Ω·sin u − cos Ω·cos u·sin i), Y
		// = r·(cos Ω·sin u + sin Ω·cos u·sin i) and Z = r·cos u·cos i, where Ω is ascendingNode
		// and i is inclination as stored.
		eclipticX = DecimalMath.multiply(heliocentricDistance, component);
		component = DecimalMath.add(DecimalMath.multiply(IntMath.cos(ascendingNode),
						IntMath.sin(DecimalMath.add(trueAnomaly,
						argumentOfPerihelion))),
						DecimalMath.multiply(
							DecimalMath.multiply(IntMath.sin(ascendingNode),
							IntMath.cos(DecimalMath.add(trueAnomaly,
							argumentOfPerihelion))), IntMath.sin(inclination)));
		eclipticY = DecimalMath.multiply(heliocentricDistance, component);
		eclipticZ = DecimalMath.multiply(heliocentricDistance,
						DecimalMath.multiply(IntMath.cos(DecimalMath.add(trueAnomaly,
											argumentOfPerihelion)),
											IntMath.cos(inclination)));
		// compute the ecliptic longitude and latitude
		eclipticLongitude = IntMath.normalizeAngle(IntMath.atan2(eclipticY, eclipticX));
		// Latitude comes from Z against the length of the projection onto the X–Y plane.
		eclipticLatitude = IntMath.atan2(eclipticZ,
				IntMath.sqrt(DecimalMath.add(DecimalMath.multiply(
				eclipticX, eclipticX), DecimalMath.multiply(eclipticY, eclipticY))));
		// The Moon, Jupiter, Saturn and Uranus skip this block, so their equatorial and observer
		// coordinates, distance from Earth, right ascension and declination keep earlier values.
		// In this class only computeFromEcliptic fills those for them.
		if (name != "Moon" && name != "Jupiter" && name != "Saturn"
				&& name != "Uranus") {
			// Adding the Sun's static position moves the origin to Earth.
			// SunPlanet.computeCoordinates must therefore have run in this pass, or these fields
			// still hold their previous values.
			equatorialX = DecimalMath.add(SunPlanet.sunX, eclipticX);
			equatorialY = DecimalMath.add(SunPlanet.sunY, eclipticY);
			equatorialZ = DecimalMath.add(SunPlanet.sunZ, eclipticZ);
			observerX = equatorialX;
			// observerZ briefly holds cos(obliquityComplement). observerY must be computed before
			// observerZ is overwritten with the rotated value.
			Decimal sine = IntMath.sin(obliquityComplement);
			observerZ = IntMath.cos(obliquityComplement);
			observerY = DecimalMath.subtract(DecimalMath.multiply(equatorialY, sine),
						DecimalMath.multiply(equatorialZ, observerZ));
			observerZ = DecimalMath.add(DecimalMath.multiply(equatorialY, observerZ),
						DecimalMath.multiply(equatorialZ, sine));
			// Distance from Earth is the length of the rotated vector.
			geocentricDistance = IntMath.sqrt(DecimalMath.add(
							DecimalMath.add(DecimalMath.multiply(observerX,
							observerX),	DecimalMath.multiply(observerY,
							observerY)),DecimalMath.multiply(observerZ,
							observerZ)));
			// Right ascension is normalized. Declination is measured from the X–Y plane, like the
			// ecliptic latitude above.
			rightAscension = IntMath.normalizeAngle(IntMath.atan2(observerY, observerX));
			declination = IntMath.atan2(observerZ, IntMath.sqrt(DecimalMath.add(
					DecimalMath.multiply(observerX, observerX), DecimalMath.multiply(observerY, observerY))));
		}
	}
	/**
	* Computes Earth's parallax in R.A. and Dec.
	*/
	public final void correctParallax() {
		// Adjusts the right ascension and declination in place, so it must run after they are
		// computed. Calling it twice applies the correction twice.
		Decimal parallax;
		if(name == "Moon") {
			// For the Moon the parallax is asin(1 / distance). Other bodies use the constant
			// 0.002442777 divided by their distance from Earth.
			parallax = IntMath.asin(DecimalMath.divide(DecimalMath.ONE, heliocentricDistance));
		} else {
			// Example: at R 0.5 the parallax is 0.002442777 / 0.5 = 0.004885554.
			parallax = DecimalMath.divide(new Decimal("0.002442777"), geocentricDistance);
		}
		// lu feeds the right ascension shift through cos lu. tempxx feeds the declination shift
		// through cos(tempxx − declination) / cos(tempxx).
		Decimal lu = DecimalMath.subtract(AstroConstants.aberrationConstant, rightAscension);
		Decimal tempxx = IntMath.tan(DecimalMath.divide(AstroConstants.obliquity, IntMath.sin(lu)));
		rightAscension = DecimalMath.subtract(rightAscension,
						DecimalMath.divide(
							DecimalMath.multiply(
							DecimalMath.multiply(parallax, IntMath.sin(AstroConstants.obliquity)),
							IntMath.cos(lu)),
							IntMath.cos(declination)));
		declination = DecimalMath.subtract(declination,
					DecimalMath.divide(
					DecimalMath.multiply(
					DecimalMath.multiply(parallax, IntMath.cos(AstroConstants.obliquity)),
					IntMath.cos(DecimalMath.subtract(tempxx,declination))),
					IntMath.cos(tempxx)));
	}
	/**
	* Compute a planet's Ecliptic Descartian Coordinates
	* and Geocentric Equatorial Descartian Coordinates.
	*/
	public final void computeFromEcliptic() {
		// compute the planet's position in the ecliptic plane
		eclipticX = DecimalMath.multiply(heliocentricDistance,
				DecimalMath.multiply(IntMath.sin(eclipticLongitude),
				IntMath.sin(eclipticLatitude)));
		// Reads heliocentricDistance, eclipticLongitude and eclipticLatitude as already set. X =
		// r·sin λ·sin β, Y = r·cos λ·sin β and Z = r·cos β.
		eclipticY = DecimalMath.multiply(heliocentricDistance,
				DecimalMath.multiply(IntMath.cos(eclipticLongitude),
				IntMath.sin(eclipticLatitude)));
		eclipticZ = DecimalMath.multiply(heliocentricDistance,
				IntMath.cos(eclipticLatitude));
		// The Moon's vector is used as it stands. Other bodies add sunX and sunY to move the
		// origin to Earth, but their Z is not shifted.
		if (name == "Moon") {
			equatorialX=eclipticX;
			equatorialY=eclipticY;
			equatorialZ=eclipticZ;
		} else{
			equatorialX = DecimalMath.add(eclipticX, SunPlanet.sunX);
			equatorialY = DecimalMath.add(eclipticY, SunPlanet.sunY);
			equatorialZ = eclipticZ;
		}
		// convert equ. to geocentric rect. coords.
		observerX = equatorialX;
		// Same rotation by obliquityComplement as in computeCoordinates: Y' = Y·sin − Z·cos and
		// Z' = Y·cos + Z·sin.
		observerY = DecimalMath.subtract(
					DecimalMath.multiply(equatorialY,
					IntMath.sin(obliquityComplement)), DecimalMath.multiply(equatorialZ,
					IntMath.cos(obliquityComplement)));
		observerZ = DecimalMath.add(DecimalMath.multiply(equatorialY,
				IntMath.cos(obliquityComplement)),
				DecimalMath.multiply(equatorialZ,
				IntMath.sin(obliquityComplement)));
		// Distance from Earth, right ascension and declination are derived the same way as in
		// computeCoordinates.
		geocentricDistance = IntMath.sqrt(DecimalMath.add(DecimalMath.add(
				DecimalMath.multiply(observerX, observerX),
				DecimalMath.multiply(observerY, observerY)),
				DecimalMath.multiply(observerZ, observerZ)));
		rightAscension = IntMath.normalizeAngle(IntMath.atan2(observerY, observerX));
		declination = IntMath.atan2(observerZ, IntMath.sqrt(DecimalMath.add(DecimalMath.multiply(observerX, observerX), DecimalMath.multiply(observerY, observerY))));
	}
	/**
	* Converting planet info to string.
	*/
	public final void formatInfo() {
		// Emptying first makes repeated calls replace the report instead of adding to it.
		output.delete(0,output.length());
		if(name == "Sun") {
			output.append("-Local Sideral Time: ").append(
			AstroConstants.getLocalSiderealTime()).append("\n");
		}
		output.append("-Heliocentric Distance(r): ").append(heliocentricDistance).append(" AU\n");
		output.append("-Geocentric Distance(R): ").append(geocentricDistance).append(" AU\n");
		output.append("-RA: ").append(IntMath.formatRightAscension(rightAscension)).append("\n-Dec: ").append(IntMath.formatDegrees(declination)).append("\n");
		output.append("-Ecliptic LON: ").append(IntMath.formatDegrees(eclipticLongitude)).append("\n-Ecliptic LAT: ").append(IntMath.formatDegrees(eclipticLatitude)).append("\n");
		// azimuth and altitude are ints, converted before they are formatted.
		output.append("-Azimuth: ").append(IntMath.formatDegrees(AngleUnits.toDecimalDegrees(azimuth))).append("\n-Altitude: ").append(IntMath.formatDegrees(AngleUnits.toDecimalDegrees(altitude))).append("\n");
		output.append("-Equatorial Diameter: ").append(DecimalMath.round(equatorialDiameter, 1).toString()).append("\"\n");
		output.append("-Polar Diameter: ").append(DecimalMath.round(polarDiameter, 1).toString()).append("\"\n");
		// The Sun gets no elongation, phase angle or phase lines. The magnitude line below is
		// printed for every body.
		if(name != "Sun") {
			output.append("-Elongation: ").append(DecimalMath.round(elongation, 0)).append("\u00B0").append("\n");
			output.append("-Phase Angle: ").append(DecimalMath.round(phaseAngle, 1)).append("\u00B0").append("\n");
			output.append("-Phase: ").append(phase).append("%\n");
		}
		 	output.append("-Magnitude: ").append(DecimalMath.round(magnitude, 1).toString()).append("\n");
		// ringTilt is static and comes from the last computeRingMagnitude call, which
		// computePhysicalData makes for Saturn.
		if(name == "Saturn") {
			output.append("-Tilt of Rings: ").append(DecimalMath.round(ringTilt, 1)).append("\u00B0").append("\n");
		}
		if(visible) {
			output.append("[Visible Now]\n");
		} else {
			output.append("[Not Visible Now]\n");
		}
		output.append("\n");
	}
}
