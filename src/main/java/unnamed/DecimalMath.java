package unnamed;

/**
 * Fixed-point decimal math: add, subtract, multiply, divide, round.
 */
public final class DecimalMath {
    /**
     * one
     */
    public static final Decimal ONE = new Decimal(1L);
    /**
     * -1
     */
    public static final Decimal MINUS_ONE = new Decimal(-1L);
    /**
     * zero
     */
    public static final Decimal ZERO = new Decimal();


    /**
     * make a rounded off Decimal for you. Note that this is new instance, so the old instance that you pass in will not be changed a bit.
     * @param obj to be rounded off
     * @param scale how much is the precision to be... scale is count from decimal point
     * @return rounded off value
     */
    public static Decimal  round(Decimal obj,int scale){
        // Digits past the scale are cut off first; then the first digit dropped decides whether the
        // last digit kept moves one away from zero, for negative values as for positive ones.
        Decimal tmp=new Decimal(obj);
        long oldMantissa=tmp.mantissa;
        int oldExp=tmp.exponent;

        // Each pass drops one fractional digit by integer division. A value already at or under
        // the scale comes back unchanged.
        while(tmp.exponent>scale)
        {
           
            tmp.exponent--;
            tmp.mantissa/=10;
        }

        if(oldExp!=tmp.exponent)
        {
            int diff=oldExp-tmp.exponent;
            // digit is the first digit dropped. Example: mantissa 12355 at exponent 4 with scale 2
            // gives diff 2 and (12355 % 100) / 10 = 5, so 123 becomes 124, turning 1.2355 into
            // 1.24.
            int digit=(int)(Math.abs(oldMantissa%IntMath.pow(10,diff))/IntMath.pow(10, diff-1));
            if(digit>=5) tmp.mantissa+=oldMantissa<0?-1:1; //round up, away from zero
        }
               
        return tmp;
    }

    /**
     * function to floor down a number
     * @param obj pass in value
     * @return a floored down value. can be negtive
     */
    public static Decimal floor(Decimal obj){
      long mantissa= obj.mantissa;
      int exponent=obj.exponent;
      boolean hasFraction=false;
      // Division alone truncates toward zero, so hasFraction records whether any nonzero digit was
      // dropped. Example: -2.5 (mantissa -25, exponent 1) gives -2, which the correction turns
      // into -3.
      while(exponent > 0)
      {
          exponent--;
          if(mantissa%10!=0) hasFraction=true;
          mantissa/=10;
      }
    
      //correction: negative numbers with a fraction go one down
      if (obj.mantissa < 0 && hasFraction)
           mantissa--;
    
        return new Decimal(mantissa);
    }


    /**
     * Private function. Make tow numbers' exponent (scale) be alignted to each other by just multiply mantisa back causing increase scale. When this done, we are ready math ops
     * @param x one Decimal
     * @param y another Decimal
     */
    private static void align(Decimal x,Decimal y){
        //must normalize before align
        normalize(x);
        // Trailing fractional zeros are stripped first so no digits are spent on them before one
        // side is scaled up.
        normalize(y);
        //determine which align number to use
        int digit_to_align=0;
        int expDiff=Math.abs(x.exponent-y.exponent);
        if(expDiff==0) return; //do not align
        int x_digit=Long.toString(x.mantissa).length();
        int y_digit=Long.toString(y.mantissa).length();
        if(x.mantissa<0) x_digit--;
        if(y.mantissa<0) y_digit--;
        // digit_to_align estimates how many digits a mantissa will need after the lower exponent
        // is lifted; a long holds at most 18 full decimal digits.
        if((x_digit-x.exponent)>(y_digit-y.exponent))
        {
            digit_to_align=(x.exponent>y.exponent?x.exponent:y.exponent)+(x_digit-x.exponent);
        }
        else
        {
            digit_to_align=(x.exponent>y.exponent?x.exponent:y.exponent)+(y_digit-y.exponent);
        }
        //if total digit exceed 18, then lower the larger exponent first
        if(digit_to_align>=19)
        {
            int shift;
            // The side with the larger exponent gives up fractional digits, so precision is lost
            // instead of the mantissa overflowing when the other side is scaled up.
            if(x.exponent>y.exponent)
            {
                shift=digit_to_align-18;
                x.mantissa/=IntMath.pow(10,shift);
                x.exponent-=shift;
            }
            else
            {
                shift=digit_to_align-18;
                y.mantissa/=IntMath.pow(10,shift);
                y.exponent-=shift;

            }
            expDiff=Math.abs(x.exponent-y.exponent); //re-calc diff
            if(x.exponent>y.exponent)
            {
                y.exponent+=expDiff;
                y.mantissa*=IntMath.pow(10,expDiff);
            }
            else
            {
                x.exponent+=expDiff;
                x.mantissa*=IntMath.pow(10,expDiff);
            }

        }
        else //just lift the lowers
        {
            // Example: 1.5 (15, exponent 1) and 2.25 (225, exponent 2) become 150 and 225, both at
            // exponent 2.
            if(x.exponent>y.exponent)
            {
                y.exponent+=expDiff;
                y.mantissa*=IntMath.pow(10,expDiff);
            }
            else
            {
                x.exponent+=expDiff;
                x.mantissa*=IntMath.pow(10,expDiff);
            }
        }
    }
    
    /**
     * make a new Decimal object that is a negation of this object 
     * @param a object to be negate
     * @return negation of object
     */
    public static Decimal negate(Decimal a){
        return new Decimal(-a.mantissa,a.exponent);
    }

    /**
     * add two Decimals. Note that resulting accuracy is limited to 9 digits
     * @param x first one
     * @param y second one
     * @return result
     */
    public static Decimal  add(Decimal x,Decimal y){

        Decimal new_x=new Decimal(x);
        Decimal new_y=new Decimal(y);
        align(new_x, new_y);

        // Aligned operands share an exponent, so their mantissas add directly.
        return round(new Decimal(new_x.mantissa+new_y.mantissa, new_x.exponent),9);
    }

   
    /**
     * subtract. Note that resulting accuracy is limited to 9 digits
     * @param x substract this
     * @param y by this
     * @return result
     */
    public static Decimal subtract(Decimal x,Decimal y){

        Decimal new_x=new Decimal(x);
        Decimal new_y=new Decimal(y);
        align(new_x, new_y);

        return round(new Decimal(new_x.mantissa-new_y.mantissa, new_x.exponent), 9);
    }

    /**
     * multiply two Decimals. Note that resulting accuracy is limited to 9 digits
     * @param x multiplicant
     * @param y multiplier
     * @return result
     */
    public static Decimal multiply(Decimal x,Decimal y){

        Decimal new_x=new Decimal(x);
        Decimal new_y=new Decimal(y);
        // Lengths include any minus sign. Each operand with a fraction sheds one fractional digit
        // per pass until the lengths sum to 18 or less, keeping the product within a long. When
        // neither has a fraction left, the longer one sheds its last digit, and its exponent goes
        // below zero.
        while(Long.toString(new_x.mantissa).length()+Long.toString(new_y.mantissa).length()>18) //if exceeds 18 digit for long math
        {
            boolean whole=new_x.exponent<=0&&new_y.exponent<=0;
            boolean xLonger=Long.toString(new_x.mantissa).length()>=Long.toString(new_y.mantissa).length();
            if(new_x.exponent>0||whole&&xLonger)
            {
                new_x.mantissa/=10;
                new_x.exponent--;
            }
            if(new_y.exponent>0||whole&&!xLonger)
            {
                new_y.mantissa/=10;
                new_y.exponent--;
            }
        }
        // The product's exponent is the sum of both. Example: 1.5 times 2.5 is 15 times 25 = 375
        // at exponent 2, which is 3.75.
        return round(new Decimal(new_x.mantissa*new_y.mantissa, new_x.exponent+new_y.exponent),9);
    }

    /**
     * multiply an integer
     * @param a the integer
     * @param obj the obj
     * @return result
     */
    public static Decimal  multiplyByInt(int a,Decimal obj){
        return multiply(new Decimal(a), obj);
    }

    /**
     * division of two Decimals. Note that resulting scale is limited to 9 digits
     * @param xx dividend
     * @param yy divisor
     * @return result or will return null if divisor is 0. (divide by 0)
     */
    public static Decimal divide(Decimal xx,Decimal yy){

        if  (yy.mantissa==0) return null; //error

        // The quotient is built from absolute values; its sign is applied afterwards from the
        // original operands.
        Decimal x=new Decimal(abs(xx));
        Decimal y=new Decimal(abs(yy));
        align(x, y);
        // After alignment both share an exponent, so this is the integer part of the quotient.
        long resBefore=x.mantissa/y.mantissa;
        long remain=x.mantissa%y.mantissa;

        // Example: 1 / 4 gives integer part 0 and remainder 1. Appending digits yields
        // "02500000000000000" with 16 digits added, so 2500000000000000 at exponent 16, which is
        // 0.25.
        StringBuffer mantisa=new StringBuffer(Long.toString(resBefore));

        int resLen=mantisa.length();

        // Long division: each pass appends the next quotient digit. Capping at 17 characters keeps
        // the string, with a possible minus sign, parseable as a long.
        while(mantisa.length()<17) //append quotient digits up to 17 digits
        {
            long n=(remain*10)/y.mantissa;
            mantisa=mantisa.append(n);
            remain=(remain*10)%y.mantissa;
        }

//when 1 is negative and another is positive, then set negative for this
        if(xx.mantissa<0&& yy.mantissa>0||
      xx.mantissa>0&& yy.mantissa<0)
        {
            mantisa=mantisa.insert(0, '-');
        }

        //the exponent is raised by the number of digits appended after the integer quotient
        return round(new Decimal(Long.parseLong(mantisa.toString()), x.exponent-y.exponent+(17-resLen)),9);
    }

    /**
     *
     * @param x dividend
     * @param y divisor
     * @return a remainder Decimal, or null if divisor is 0, as divide returns
     */
    public static Decimal remainder(Decimal x, Decimal y){
        // The quotient's integer part is taken by truncation toward zero, so the result keeps the
        // dividend's sign. Example: 7 rem 2 is 7 - 2 * 3 = 1, and -7 rem 2 is -1.
        Decimal quotient=divide(x, y);
        if(quotient==null) return null; //divide by 0
        return subtract(x,multiply(y,new Decimal(quotient.mantissa/IntMath.pow(10, quotient.exponent)) ));
    }

   
    /**
     * normalize an objec by dividing it's mantissa till a non-decimal-point number found
     * @param a obj
     */
    private static void normalize(Decimal a){
        // Stops at exponent 0, so an integer is never rescaled to a negative exponent, and a zero
        // mantissa ends at exponent 0. Example: 1.50 (150, exponent 2) becomes (15, exponent 1).
        while(a.mantissa%10==0&&a.exponent>0)
        {
           a.mantissa/=10;
            a.exponent--;
        }
    }

    /**
     * test two Decimal if they are equal
     * @param x compare this
     * @param y with that
     * @return true if they are equal
     */
    public static boolean isEqual(Decimal x,Decimal y ){
        Decimal xx=new Decimal(x);
        Decimal yy=new Decimal(y);
        normalize(xx);
        normalize(yy);
        // Normalizing first makes 1.5 and 1.50 compare equal.
        if(xx.mantissa==yy.mantissa&&xx.exponent==yy.exponent) return true;
        else return false;

    }

    /**
     * get bigger among two
     * @param x compare this
     * @param y with that
     * @return bigger
     */
    public static Decimal  max(Decimal x, Decimal y){
        Decimal x2=new Decimal(x);
        Decimal y2=new Decimal(y);
        align(x2, y2);
        // Returns the original argument, not a copy; on a tie y is returned.
        if(x2.mantissa>y2.mantissa) return x;
        else return y;
    }

    /**
     * get smaller among two
     * @param x compare this
     * @param y with that
     * @return smaller
     */
    public static Decimal min(Decimal x,Decimal y){
        Decimal x2=new Decimal(x);
        Decimal y2=new Decimal(y);
        align(x2, y2);
        // On a tie x is returned.
        if(x2.mantissa>y2.mantissa) return y;
        else return x;
    }
    
    /**
     * make a new instance that doesn't have minus (if object is negative) of original object. the old minus object is not changed
     * @param obj to be altered
     * @return new instance of alteration
     */
    public static Decimal  abs(Decimal obj){
        return new Decimal(Math.abs(obj.mantissa), obj.exponent);
    }

    /**
     * pow
     * @param x base
     * @param y multiply times (exponent)
     * @return result
     */
    public static Decimal pow(Decimal x,int y){
        Decimal res=ONE;
        // A y of zero or less returns one. Each step goes through multiply, so rounding to 9
        // places compounds.
        for(int i=y;i>0;i--)
        {
            res=multiply(res,x);
        }
        return res;
    }
}
