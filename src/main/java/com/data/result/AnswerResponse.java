package com.data.result;

/** The server's reply to a submitted quiz answer (the fragment reads no field of it). */
public class AnswerResponse {
}
