/*
 * Computes the Sun's position like the other bodies and publishes it through static fields that
 * Planet reads when placing every other body. Its computeCoordinates must therefore run first in
 * each pass. The constructor sets the magnitude, which computePhysicalData leaves unchanged.
 */
package unnamed;

/**
* The Sun -- computed much like the other planets.
*/
public final class SunPlanet extends Planet {
	public static Decimal sunLongitude, sunDistance, sunX, sunY,
							sunZ, sunEclipticLongitude;
	public SunPlanet() {
		super("Sun");
		magnitude = new Decimal("-26.8");
	}
	public final void computeCoordinates() {
		computeOrbit();
		sunLongitude=trueLongitude;
		sunEclipticLongitude=eclipticLongitude=IntMath.normalizeAngle(DecimalMath.add(trueAnomaly, argumentOfPerihelion));
		eclipticX=DecimalMath.multiply(heliocentricDistance, IntMath.sin(eclipticLongitude));
		eclipticY=DecimalMath.multiply(heliocentricDistance, IntMath.cos(eclipticLongitude));
		sunX=eclipticX;
		sunY=eclipticY;
		sunZ=eclipticZ;
		observerX=eclipticX;
		// Only Y is rotated by obliquityComplement, which matches the full rotation with Z taken
		// as 0.
		observerY=DecimalMath.multiply(eclipticY,IntMath.sin(obliquityComplement));
		observerZ=DecimalMath.multiply(eclipticY,IntMath.cos(obliquityComplement));
		sunDistance=geocentricDistance=heliocentricDistance;
		rightAscension = IntMath.normalizeAngle(IntMath.atan2(observerY, observerX));
		declination = IntMath.atan2(observerZ, IntMath.sqrt(DecimalMath.add(DecimalMath.multiply(observerX, observerX),DecimalMath.multiply(observerY, observerY))));
	}
}
