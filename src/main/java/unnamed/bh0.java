package unnamed;

public abstract class bh0 {
}
