/*
 * Mutable int holder, letting a callee write a result that its caller reads.
 */
package altevex;

/**
 * Substitution for pass-by-reference vs pass-by-value types in Java.
 */
public class RefInt {
    public RefInt() {
        
    }
    
    public RefInt(int val) {
        this.val = val;
    }
    
    public int val;
}
