/*
 * Prints a greeting to standard output and exits.
 */
package net.java.dev.ralrania;

public class Main {
    public static void main(String[] args) {
        System.out.println("Hello world!");
    }
}
