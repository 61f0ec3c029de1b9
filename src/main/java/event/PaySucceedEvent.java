package event;

/** The event that the year tab reloads on (event bus tag yunshi_activity_to_fragment_pay_succeed). */
public class PaySucceedEvent {
}
