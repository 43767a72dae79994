/*
 * Mutable holder for one double, so a called method can pass a value back through its argument.
 */
package altevex;

//for passing as reference parameters
/**
 * Substitution for pass-by-reference vs pass-by-value types in Java.
 */
public class RefDouble {
    public RefDouble() {
        
    }
    
    public RefDouble(double val) {
        this.val = val;
    }
    
    public double val;
}
