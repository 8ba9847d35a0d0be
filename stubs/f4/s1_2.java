// Stand-in for the mobile-ads SDK's initialization: the (empty) adapter list handed to the client.
package f4;

public final class s1_2 {
}
