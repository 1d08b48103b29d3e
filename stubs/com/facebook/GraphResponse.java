// Stand-in for Facebook's Graph API response: the answer travels as the callback's JSON object, so
// this carries nothing more.
package com.facebook;

/**
 * No getError() here, unlike the SDK's GraphResponse.
 */
public class GraphResponse {
}
