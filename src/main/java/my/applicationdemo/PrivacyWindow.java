/*
 * Declares an empty class with no fields, constructors or methods.
 */
package my.applicationdemo;

public class PrivacyWindow {
}
